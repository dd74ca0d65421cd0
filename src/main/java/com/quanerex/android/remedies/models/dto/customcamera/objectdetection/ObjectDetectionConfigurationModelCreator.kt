/*
 * Rebuilds an ObjectDetectionConfigurationModel from a Parcel by passing it to the model's Parcel
 * constructor, and makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection

import android.os.Parcel
import android.os.Parcelable

object ObjectDetectionConfigurationModelCreator : Parcelable.Creator<ObjectDetectionConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): ObjectDetectionConfigurationModel = ObjectDetectionConfigurationModel(parcel)
    override fun newArray(size: Int): Array<ObjectDetectionConfigurationModel?> = arrayOfNulls(size)
}
