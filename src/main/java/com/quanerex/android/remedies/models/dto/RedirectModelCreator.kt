/*
 * Builds a RedirectModel from a Parcel through its Parcel constructor; newArray returns
 * null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object RedirectModelCreator : Parcelable.Creator<RedirectModel> {
    override fun createFromParcel(source: Parcel) = RedirectModel(source)
    override fun newArray(size: Int) = arrayOfNulls<RedirectModel>(size)
}
