/*
 * Builds a HintTextModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object HintTextModelCreator : Parcelable.Creator<HintTextModel> {
    override fun createFromParcel(source: Parcel) = HintTextModel(source)
    override fun newArray(size: Int) = arrayOfNulls<HintTextModel>(size)
}
