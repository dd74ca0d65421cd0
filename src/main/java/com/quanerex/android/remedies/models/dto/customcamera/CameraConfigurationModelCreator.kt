/*
 * Rebuilds a CameraConfigurationModel from a Parcel through the model's Parcel constructor, and
 * makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object CameraConfigurationModelCreator : Parcelable.Creator<CameraConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): CameraConfigurationModel = CameraConfigurationModel(parcel)
    override fun newArray(size: Int): Array<CameraConfigurationModel?> = arrayOfNulls(size)
}
