package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates LivenessResultModel instances from a parcel; newArray returns null-filled arrays.
 */
object OtherModelCreator : Parcelable.Creator<LivenessResultModel> {
    override fun createFromParcel(source: Parcel) = LivenessResultModel(source)
    override fun newArray(size: Int) = arrayOfNulls<LivenessResultModel>(size)
}
