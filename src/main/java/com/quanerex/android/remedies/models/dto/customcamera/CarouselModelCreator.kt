/*
 * Rebuilds a CarouselModel from a Parcel through its Parcel constructor, and makes null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object CarouselModelCreator : Parcelable.Creator<CarouselModel> {
    override fun createFromParcel(parcel: Parcel): CarouselModel = CarouselModel(parcel)
    override fun newArray(size: Int): Array<CarouselModel?> = arrayOfNulls(size)
}
