/*
 * Builds a DocumentationNumberModel from a Parcel through its Parcel constructor; newArray returns
 * arrays of the requested size with every slot null.
 */
package com.quanerex.android.remedies.models.dto

import android.os.Parcel
import android.os.Parcelable

object DocumentationNumberModelCreator : Parcelable.Creator<DocumentationNumberModel> {
    override fun createFromParcel(source: Parcel) = DocumentationNumberModel(source)
    override fun newArray(size: Int) = arrayOfNulls<DocumentationNumberModel>(size)
}
