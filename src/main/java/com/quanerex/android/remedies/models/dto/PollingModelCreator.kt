/*
 * Builds a PollingModel from a Parcel through its Parcel constructor; newArray returns null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object PollingModelCreator : Parcelable.Creator<PollingModel> {
    override fun createFromParcel(source: Parcel) = PollingModel(source)
    override fun newArray(size: Int) = arrayOfNulls<PollingModel>(size)
}
