/*
 * Rebuilds a BottomSheetValueModel from a Parcel through the model's Parcel constructor, and makes
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object BottomSheetValueModelCreator : Parcelable.Creator<BottomSheetValueModel> {
    override fun createFromParcel(parcel: Parcel): BottomSheetValueModel = BottomSheetValueModel(parcel)
    override fun newArray(size: Int): Array<BottomSheetValueModel?> = arrayOfNulls(size)
}
