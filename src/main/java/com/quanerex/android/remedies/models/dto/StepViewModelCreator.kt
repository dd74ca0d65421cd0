/*
 * Builds a StepViewModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object StepViewModelCreator : Parcelable.Creator<StepViewModel> {
    override fun createFromParcel(source: Parcel) = StepViewModel(source)
    override fun newArray(size: Int) = arrayOfNulls<StepViewModel>(size)
}
