/*
 * Checks text against a regular expression stored in value, which is parceled as a string after
 * the base fields. validate yields errorMessage only for non-empty text that does not match the
 * pattern.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RegExConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: String? = parcel.readString()

    override fun toString(): String {
        return "RegExConstraint(value=$value)${super.toString()}"
    }

    override fun validate(text: String?): String? {
        // A null pattern skips the check, so validate returns null for any text.
        value?.let {
            // matches needs the whole text to fit the pattern: "[0-9]+" accepts "123" but rejects
            // "12a". The pattern is compiled on every call, and toRegex throws if its syntax is
            // invalid.
            if (!text.isNullOrEmpty() && !it.toRegex().matches(text)) {
                return errorMessage
            }
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RegExConstraint> = object : Parcelable.Creator<RegExConstraint> {
            override fun createFromParcel(inParcel: Parcel) = RegExConstraint(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<RegExConstraint>(size)

        }

        const val TYPE = "regex"
    }
}
