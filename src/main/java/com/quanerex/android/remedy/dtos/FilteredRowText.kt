/*
 * Carries a nullable text and type pair, parcelled as two strings whose write order in
 * writeToParcel must match the read order in Creator.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class FilteredRowText(
    val text: String?,
    val type: String?
) : Parcelable {

    /**
     * FilteredItemRow calls this directly and reads it back through CREATOR, so no class name
     * comes before these strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FilteredRowText> {
        override fun createFromParcel(parcel: Parcel) = FilteredRowText(
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<FilteredRowText?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilteredRowText> = Creator()
    }
}
