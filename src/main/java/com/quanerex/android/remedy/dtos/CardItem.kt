/*
 * Pairs a Checkbox with an Action and parcels them in that order: the checkbox is written raw and
 * read through its own CREATOR, while the action goes through writeParcelable so its class is
 * recorded.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class CardItem(
    val checkbox: Checkbox,
    val action: Action
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        checkbox.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardItem> {
            override fun createFromParcel(parcel: Parcel) =
                CardItem(
                    checkbox = Checkbox.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable(CardItem::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<CardItem?> = arrayOfNulls(size)
        }
    }
}
