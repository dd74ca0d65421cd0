package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * Creates EmptyModel instances from a parcel; newArray returns null-filled arrays.
 */
object GenericModelCreator : Parcelable.Creator<EmptyModel> {
    override fun createFromParcel(source: Parcel) = EmptyModel(source)
    override fun newArray(size: Int) = arrayOfNulls<EmptyModel>(size)
}
