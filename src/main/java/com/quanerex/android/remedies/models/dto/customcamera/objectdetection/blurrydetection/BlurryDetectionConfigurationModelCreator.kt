/*
 * Rebuilds a BlurryDetectionConfigurationModel from a Parcel by handing the parcel to the model's
 * Parcel constructor, and makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection.blurrydetection

import android.os.Parcel
import android.os.Parcelable

object BlurryDetectionConfigurationModelCreator : Parcelable.Creator<BlurryDetectionConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): BlurryDetectionConfigurationModel = BlurryDetectionConfigurationModel(parcel)
    override fun newArray(size: Int): Array<BlurryDetectionConfigurationModel?> = arrayOfNulls(size)
}
