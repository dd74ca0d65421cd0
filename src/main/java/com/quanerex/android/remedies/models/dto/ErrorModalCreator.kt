/*
 * Builds an ErrorModal from a Parcel through its Parcel constructor; newArray returns null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object ErrorModalCreator : Parcelable.Creator<ErrorModal> {
    override fun createFromParcel(source: Parcel) = ErrorModal(source)
    override fun newArray(size: Int) = arrayOfNulls<ErrorModal>(size)
}
