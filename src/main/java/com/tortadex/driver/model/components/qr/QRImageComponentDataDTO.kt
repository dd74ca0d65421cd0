/*
 * Carries a string-keyed map of values for the QR component and moves it through a Parcel. The
 * superclass fields come first, then the map as a count followed by key/value entries. It is
 * written through the shared writeHashMap helper and read back by the private constructor.
 */
package com.tortadex.driver.model.components.qr

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model
import java.util.HashMap

@Model
class QRImageComponentDataDTO : ComponentDataDTO {
    val values: HashMap<String, Any>?

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QRImageComponentDataDTO> {
            override fun createFromParcel(source: Parcel) = QRImageComponentDataDTO(source)

            override fun newArray(size: Int): Array<QRImageComponentDataDTO?> = arrayOfNulls(size)
        }
    }

    // Reads an entry count followed by key/value pairs; entries with a null key are skipped.
    private constructor(parcel: Parcel) : super(parcel) {
        values = with (parcel.readInt()) {
            when (this) {
                // A count of zero gives null values, not an empty map.
                0 -> null
                else ->
                    HashMap<String, Any>(this).also { hashMap ->
                        for (i in 0 until this) {
                            parcel.readString()?.let {
                                hashMap[it] = parcel.readValue(Any::class.java.classLoader) as Any
                            }
                        }
                    }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        super.writeToParcel(this, flags)

        // Must emit the same count-then-pairs layout the constructor reads, after the superclass
        // fields.
        writeHashMap(values)
    }

    override fun toString(): String = "QRComponentDataDTO(values=$values)"
}
