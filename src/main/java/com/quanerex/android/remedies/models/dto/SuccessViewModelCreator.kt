/*
 * Builds a SuccessViewModel from a Parcel through its Parcel constructor; newArray returns arrays
 * of the requested size with every slot null.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object SuccessViewModelCreator : Parcelable.Creator<SuccessViewModel> {
    override fun createFromParcel(source: Parcel) = SuccessViewModel(source)
    override fun newArray(size: Int) = arrayOfNulls<SuccessViewModel>(size)
}
