/*
 * Parcelable creator for ComboListElement: createFromParcel hands the parcel to ComboListElement's
 * parcel constructor, and newArray returns a null-filled array of the requested size.
 */
package com.quanerex.android.remedies.components.dto

import android.os.Parcel
import android.os.Parcelable

class ComboListElementCreator : Parcelable.Creator<ComboListElement> {

    override fun createFromParcel(parcel: Parcel): ComboListElement {
        return ComboListElement(parcel)
    }

    override fun newArray(size: Int): Array<ComboListElement?> {
        return arrayOfNulls(size)
    }
}
