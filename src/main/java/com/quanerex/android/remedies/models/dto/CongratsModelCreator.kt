/*
 * Builds a CongratsModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object CongratsModelCreator : Parcelable.Creator<CongratsModel> {
    override fun createFromParcel(source: Parcel) = CongratsModel(source)
    override fun newArray(size: Int) = arrayOfNulls<CongratsModel>(size)
}
