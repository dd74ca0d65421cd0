/*
 * Rebuilds a ValidationModel from a Parcel through the model's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection

import android.os.Parcel
import android.os.Parcelable

object ValidationModelCreator : Parcelable.Creator<ValidationModel> {
    override fun createFromParcel(parcel: Parcel): ValidationModel = ValidationModel(parcel)
    override fun newArray(size: Int): Array<ValidationModel?> = arrayOfNulls(size)
}
