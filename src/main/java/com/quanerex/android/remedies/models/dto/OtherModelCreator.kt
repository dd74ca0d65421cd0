package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates EmptyModel2 instances from a parcel; newArray returns null-filled arrays.
 */
object OtherModelCreator : Parcelable.Creator<EmptyModel2> {
    override fun createFromParcel(source: Parcel) = EmptyModel2(source)
    override fun newArray(size: Int) = arrayOfNulls<EmptyModel2>(size)
}
