/*
 * A pair of optional label and type strings that Prefix writes and reads inline. As a data class,
 * its equals, hashCode and toString come from the two constructor fields, and the parcel order is
 * label, then type.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PrefixItem(
    val label: String?,
    val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrefixItem> = object : Parcelable.Creator<PrefixItem> {
            override fun createFromParcel(parcel: Parcel) = PrefixItem(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PrefixItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
