/*
 * Rebuilds a StepViewModel from a Parcel through its Parcel constructor, and makes null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object StepViewModelCreator : Parcelable.Creator<StepViewModel> {
    override fun createFromParcel(parcel: Parcel): StepViewModel = StepViewModel(parcel)
    override fun newArray(size: Int): Array<StepViewModel?> = arrayOfNulls(size)
}
