/*
 * Rejects text longer than a limit that is read as a Double after the base ComponentConstraint
 * fields. writeToParcel writes the limit back in the same position.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MaxLengthConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: Double = parcel.readDouble()

    override fun validate(text: String?): String? {
        // Null or empty text always passes. The Int length is compared with the Double limit: with
        // value 5.0, "abcde" passes and "abcdef" returns errorMessage; a limit of 5.5 gives the
        // same cut.
        if (text.isNullOrEmpty() || text.length <= value) {
            return null
        }
        return errorMessage
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(value)
    }

    override fun toString(): String {
        return "MaxLengthConstraint(value=$value)${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MaxLengthConstraint> = object : Parcelable.Creator<MaxLengthConstraint> {
            override fun createFromParcel(inParcel: Parcel) = MaxLengthConstraint(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<MaxLengthConstraint>(size)
        }
        const val TYPE = "max_length"
    }
}
