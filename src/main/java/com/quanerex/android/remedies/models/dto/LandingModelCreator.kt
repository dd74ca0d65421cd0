/*
 * Builds a LandingModel from a Parcel through its Parcel constructor; newArray returns null-filled
 * arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object LandingModelCreator : Parcelable.Creator<LandingModel> {
    override fun createFromParcel(source: Parcel) = LandingModel(source)
    override fun newArray(size: Int) = arrayOfNulls<LandingModel>(size)
}
