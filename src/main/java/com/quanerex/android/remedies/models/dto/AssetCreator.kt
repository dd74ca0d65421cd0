/*
 * Builds an Asset from a Parcel through its Parcel constructor; newArray returns null-filled
 * arrays.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object AssetCreator : Parcelable.Creator<Asset> {
    override fun createFromParcel(source: Parcel) = Asset(source)
    override fun newArray(size: Int) = arrayOfNulls<Asset>(size)
}
