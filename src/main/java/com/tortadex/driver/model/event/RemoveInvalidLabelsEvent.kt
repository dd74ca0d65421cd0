/*
 * Wraps a list of label strings so it can be passed through a Parcel. The list is written with
 * writeStringList and read back with createStringArrayList, and the reader asserts that the result
 * is non-null.
 */
package com.tortadex.driver.model.event

import android.os.Parcel
import android.os.Parcelable

data class RemoveInvalidLabelsEvent(
    val invalidLabels: List<String>)
    : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoveInvalidLabelsEvent> {
        override fun createFromParcel(parcel: Parcel): RemoveInvalidLabelsEvent {
            return RemoveInvalidLabelsEvent(parcel.createStringArrayList()!!)

        }

        override fun newArray(size: Int): Array<RemoveInvalidLabelsEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(this.invalidLabels)
    }
}
