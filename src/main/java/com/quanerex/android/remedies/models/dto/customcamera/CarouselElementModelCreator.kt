/*
 * Rebuilds a CarouselElementModel from a Parcel through the model's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object CarouselElementModelCreator : Parcelable.Creator<CarouselElementModel> {
    override fun createFromParcel(parcel: Parcel): CarouselElementModel = CarouselElementModel(parcel)
    override fun newArray(size: Int): Array<CarouselElementModel?> = arrayOfNulls(size)
}
