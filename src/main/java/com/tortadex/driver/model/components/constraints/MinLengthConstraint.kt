/*
 * Rejects non-empty text shorter than a limit that is read as a Double after the base
 * ComponentConstraint fields. writeToParcel writes the limit back in the same position.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MinLengthConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: Double = parcel.readDouble()

    override fun validate(text: String?): String? {
        // Null or empty text passes here, so only non-empty text below the limit fails. With value
        // 3.0, "ab" returns errorMessage, while "abc" and "" return null; a limit of 2.5 behaves
        // like 3.
        if (text.isNullOrEmpty() || text.length >= value) {
            return null
        }
        return errorMessage
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(value)
    }

    override fun toString(): String {
        return "MinLengthConstraint(value=$value)${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MinLengthConstraint> = object : Parcelable.Creator<MinLengthConstraint> {
            override fun createFromParcel(inParcel: Parcel) = MinLengthConstraint(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<MinLengthConstraint>(size)
        }

        const val TYPE = "min_length"
    }
}
