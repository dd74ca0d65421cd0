/*
 * A list row with an optional icon string and a required label, parceled as two strings in
 * declaration order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StyledListItem(
    val icon: String?,
    val label: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StyledListItem> {
            // The label is read with !! because it is non-null and written after the icon, which
            // may be null.
            override fun createFromParcel(parcel: Parcel) = StyledListItem(
                parcel.readString(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<StyledListItem?> = arrayOfNulls(size)
        }
    }
}
