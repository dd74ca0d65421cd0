package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.BlockerStyleType

/**
 * This class models the Description block in a Remedy Flow Screen.
 */
@Model
class Description(
    /**
     * Value corresponding to the text included in the description block.
     */
    val text: String = "",
    /**
     * Allows to choose a custom color for the text included in the description block.
     */
    val color: BlockerStyleType = BlockerStyleType.DEFAULT
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads text then color, in write order. Color is stored as its enum name, and valueOf throws
     * IllegalArgumentException if the name is not a BlockerStyleType constant.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        BlockerStyleType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
