/*
 * Builds a ButtonActionModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object ButtonActionModelCreator : Parcelable.Creator<ButtonActionModel> {
    override fun createFromParcel(source: Parcel) = ButtonActionModel(source)
    override fun newArray(size: Int) = arrayOfNulls<ButtonActionModel>(size)
}
