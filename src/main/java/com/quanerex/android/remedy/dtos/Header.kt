/*
 * Carries an optional title and icon string and copies them to and from a Parcel. Both are written
 * title first, then icon, and createFromParcel reads them back in the same order; either may be
 * null.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Header(val title: String?, val icon: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Header> {
        override fun createFromParcel(parcel: Parcel): Header {
            // Argument order must match the write order above, or the two values swap.
            return Header(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Header?> {
            return arrayOfNulls(size)
        }
    }
}
