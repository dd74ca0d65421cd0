/*
 * Wraps a row position and a row identifier as a Parcelable event; the Parcel constructor reads
 * the two fields back in the same order writeToParcel writes them.
 */
package com.tortadex.driver.view.components.event

import android.os.Parcel
import android.os.Parcelable

data class OnActionRecyclerScroll(val focusRow: Int, val identificationRow: String) : Parcelable {
    /**
     * Reads the Int before the String; the !! throws if the string read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(focusRow)
        parcel.writeString(identificationRow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnActionRecyclerScroll> {
        override fun createFromParcel(parcel: Parcel): OnActionRecyclerScroll {
            return OnActionRecyclerScroll(parcel)
        }

        override fun newArray(size: Int): Array<OnActionRecyclerScroll?> {
            return arrayOfNulls(size)
        }
    }
}
