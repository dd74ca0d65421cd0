/*
 * Rebuilds a ViewSizeConfigurationModel from a Parcel through the model's Parcel constructor, and
 * makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object ViewSizeConfigurationModelCreator : Parcelable.Creator<ViewSizeConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): ViewSizeConfigurationModel = ViewSizeConfigurationModel(parcel)
    override fun newArray(size: Int): Array<ViewSizeConfigurationModel?> = arrayOfNulls(size)
}
