/*
 * Rebuilds a RecognitionCropConfigurationModel from a Parcel by passing it to the model's Parcel
 * constructor, and makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection

import android.os.Parcel
import android.os.Parcelable

object RecognitionCropConfigurationModelCreator : Parcelable.Creator<RecognitionCropConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): RecognitionCropConfigurationModel = RecognitionCropConfigurationModel(parcel)
    override fun newArray(size: Int): Array<RecognitionCropConfigurationModel?> = arrayOfNulls(size)
}
