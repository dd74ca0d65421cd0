/*
 * Holds an accessory item as Gson-style model fields and passes it between Android components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order, so both methods must change together.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Accesory(
    @JvmField val viewType: String?,
    @JvmField val title: String?,
    @JvmField val type: String?,
    @JvmField val link: String?,
    @JvmField val isChecked: Boolean,
    @JvmField val icon: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(viewType)
            writeString(title)
            writeString(type)
            writeString(link)
            // A Parcel has no boolean write here, so the flag is stored as 1 or 0, and the reader
            // treats any non-zero value as true.
            writeInt(if (isChecked) 1 else 0)
            writeString(icon)
        }
    }

    class Creator : Parcelable.Creator<Accesory> {

        override fun createFromParcel(parcel: Parcel): Accesory {
            return Accesory(
                viewType = parcel.readString(),
                title = parcel.readString(),
                type = parcel.readString(),
                link = parcel.readString(),
                isChecked = parcel.readInt() != 0,
                icon = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Accesory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
