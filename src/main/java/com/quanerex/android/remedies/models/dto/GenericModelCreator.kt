package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates CheckStepModel instances from a parcel; newArray returns null-filled arrays.
 */
object GenericModelCreator : Parcelable.Creator<CheckStepModel> {
    override fun createFromParcel(source: Parcel) = CheckStepModel(source)
    override fun newArray(size: Int) = arrayOfNulls<CheckStepModel>(size)
}
