/*
 * Holds an icon's optional name and url and writes them to a Parcel in that order. Creator reads
 * them back in the same order, so the two must change together.
 */
package com.quanerex.android.user_blocker.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Icon(
    val name: String? = null,
    val url: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(url)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel) = Icon(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<Icon?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = Creator()
    }
}
