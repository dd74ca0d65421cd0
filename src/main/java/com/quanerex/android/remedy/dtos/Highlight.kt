/*
 * Holds four optional strings (title, highlight, link and type) and copies them to and from a
 * Parcel. writeToParcel and createFromParcel walk the fields in the same fixed order, so adding or
 * reordering a field means changing both sides together.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Highlight(val title: String?, val highlight: String?, val link: String?, val type: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(highlight)
        parcel.writeString(link)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Highlight> {
        override fun createFromParcel(parcel: Parcel): Highlight {
            // The four reads map to the constructor in declaration order, matching the four
            // writes.
            return Highlight(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Highlight?> {
            return arrayOfNulls(size)
        }
    }
}
