/*
 * Builds a ComboModel from a Parcel through its Parcel constructor; newArray returns null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object ComboModelCreator : Parcelable.Creator<ComboModel> {
    override fun createFromParcel(source: Parcel) = ComboModel(source)
    override fun newArray(size: Int) = arrayOfNulls<ComboModel>(size)
}
