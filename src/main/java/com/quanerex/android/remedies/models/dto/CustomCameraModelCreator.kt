/*
 * Builds a CustomCameraModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object CustomCameraModelCreator : Parcelable.Creator<CustomCameraModel> {
    override fun createFromParcel(source: Parcel) = CustomCameraModel(source)
    override fun newArray(size: Int) = arrayOfNulls<CustomCameraModel>(size)
}
