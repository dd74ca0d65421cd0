/*
 * Pairs a link with a text and parcels both as two strings, which are read back in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class NavbarHelper(
    var link: String = "",
    var text: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // This order must match createFromParcel, which passes the first string read as link
            // and the second as text.
            writeString(link)
            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavbarHelper> = object : Parcelable.Creator<NavbarHelper> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                NavbarHelper(
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NavbarHelper?>(size)
        }
    }
}
