/*
 * Holds the editable and required flags, a type string and a list of Item entries, and copies them
 * to and from an Android Parcel. writeToParcel and the private Parcel constructor share one field
 * order, so a change to either must be made in both.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DropdownItem(
    private var editable: Boolean,
    private var required: Boolean,
    private val type: String?,
    @SerializedName("items") private val item: List<Item>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DropdownItem> {
        override fun createFromParcel(parcel: Parcel): DropdownItem {
            return DropdownItem(parcel)
        }

        override fun newArray(size: Int): Array<DropdownItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Booleans come back as nonzero ints, and the list is read as a presence flag, then a count,
     * then that many Parcelables.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),

        if (parcel.readInt() == 0)
            null
        else {
            (0 until parcel.readInt()).map {
                parcel.readParcelable(DropdownItem::class.java.classLoader)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeString(type)

        // Writing 0 keeps a null list null; two items write 1, 2 and both items, and an empty list
        // writes 1, 0 and reads back empty.
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(item.size)
            item.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
