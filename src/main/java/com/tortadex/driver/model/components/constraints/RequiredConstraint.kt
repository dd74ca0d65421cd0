/*
 * Requires that a field has some text when its boolean value is true. The flag follows the base
 * ComponentConstraint fields in the Parcel; it is read with readBool and written with writeBool,
 * which must stay paired. validate turns the private isInvalidInput check into errorMessage or
 * null.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RequiredConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: Boolean = parcel.readBool()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeBool(value)
    }

    private fun isInvalidInput(text: String?): Boolean {
        // When value is false, nothing fails. When it is true, null and "" fail, but "  " passes,
        // because only emptiness is checked, not blankness.
        return value && text.isNullOrEmpty()
    }

    override fun toString(): String {
        return "RequiredConstraint(value=$value)${super.toString()}"
    }

    override fun validate(text: String?): String? {
        return if (isInvalidInput(text)) {
            errorMessage
        } else {
            null
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RequiredConstraint> =
            object : Parcelable.Creator<RequiredConstraint> {
                override fun createFromParcel(inParcel: Parcel) = RequiredConstraint(inParcel)

                override fun newArray(size: Int) = arrayOfNulls<RequiredConstraint>(size)
            }

        const val TYPE = "required"
    }
}
