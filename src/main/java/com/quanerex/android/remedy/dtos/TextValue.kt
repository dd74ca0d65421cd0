package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Text Object
 *
 * @property inputValue optional input value
 * @property text text or label for this object
 */
@Model
data class TextValue(val inputValue: String?, val text: String) : Parcelable {
    /**
     * Creator for the parcel.
     */
    companion object CREATOR : Parcelable.Creator<TextValue> {
        override fun createFromParcel(parcel: Parcel): TextValue {
            return TextValue(parcel)
        }

        override fun newArray(size: Int): Array<TextValue?> = arrayOfNulls(size)
    }

    /**
     * Parcelable constructor.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()!!)

    override fun describeContents(): Int = 0

    /**
     * Order must match the parcel constructor. inputValue may be null. text is read back with !!,
     * which holds because the property is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputValue)
        parcel.writeString(text)
    }
}
