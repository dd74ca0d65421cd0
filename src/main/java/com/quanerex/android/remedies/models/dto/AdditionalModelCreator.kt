/*
 * Builds a KeyValueModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object AdditionalModelCreator : Parcelable.Creator<KeyValueModel> {
    override fun createFromParcel(source: Parcel) = KeyValueModel(source)
    override fun newArray(size: Int) = arrayOfNulls<KeyValueModel>(size)
}
