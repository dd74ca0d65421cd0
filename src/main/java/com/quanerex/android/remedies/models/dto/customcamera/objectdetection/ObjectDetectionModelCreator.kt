/*
 * Rebuilds an ObjectDetectionModel from a Parcel through the model's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection

import android.os.Parcel
import android.os.Parcelable

object ObjectDetectionModelCreator : Parcelable.Creator<ObjectDetectionModel> {
    override fun createFromParcel(parcel: Parcel): ObjectDetectionModel = ObjectDetectionModel(parcel)
    override fun newArray(size: Int): Array<ObjectDetectionModel?> = arrayOfNulls(size)
}
