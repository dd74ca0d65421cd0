/*
 * Rebuilds a LightSensorConfigurationModel from a Parcel by passing it to the model's Parcel
 * constructor, and makes null-filled arrays of any size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection

import android.os.Parcel
import android.os.Parcelable

object LightSensorConfigurationModelCreator : Parcelable.Creator<LightSensorConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): LightSensorConfigurationModel = LightSensorConfigurationModel(parcel)
    override fun newArray(size: Int): Array<LightSensorConfigurationModel?> = arrayOfNulls(size)
}
