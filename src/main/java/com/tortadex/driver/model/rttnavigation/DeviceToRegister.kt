/*
 * Describes a device to register: a required external entity, an optional transport and optional
 * string metadata, all flattened into one Parcel. writeToParcel and createFromParcel follow the
 * same sequence. Each nullable part is preceded by an int presence flag, 0 for absent and 1 for
 * present.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import java.util.LinkedHashMap

@Model
data class DeviceToRegister(
    val externalEntity: ExternalEntityToRegister,
    val transport: TransportToRegister? = null,
    val metadata: Map<String, String>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeviceToRegister> {
        override fun createFromParcel(parcel: Parcel): DeviceToRegister {
            return DeviceToRegister(
                externalEntity = ExternalEntityToRegister.CREATOR.createFromParcel(parcel),
                transport = if (parcel.readInt()==0) null else TransportToRegister.CREATOR.createFromParcel(parcel),
                metadata = if (parcel.readInt()==0) null else {
                    // Example: metadata {a=1} is encoded as flag 1, size 1, "a", "1". Null
                    // metadata is only flag 0, which differs from an empty map (flag 1, size 0).
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeviceToRegister?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        this.externalEntity.writeToParcel(out, flags)
        if (this.transport == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.transport.writeToParcel(out, flags)
        }
        if (this.metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.metadata.size)
            this.metadata.iterator().forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
    }
}
