/*
 * Checks text against a document format named by value, which is parceled after the base
 * ComponentConstraint fields. validate returns null when the text passes and the inherited
 * errorMessage when it fails.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.constraints.validators.CpfValidator
import com.tortadex.driver.model.components.constraints.validators.DocumentValidator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DocumentFormatConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: String? = parcel.readString()

    override fun toString(): String {
        return "DocumentFormatConstraint(value=$value)${super.toString()}"
    }

    override fun validate(text: String?): String? {
        // Only the value "CPF" maps to a validator. Any other value, null included, leaves
        // validator null.
        val validator: DocumentValidator? = when (value) {
            "CPF" -> CpfValidator.INSTANCE
            else -> null
        }
        // Null or blank text fails. Every text also fails when no validator was chosen: for
        // example, value "RG" rejects any input, even one that would pass a CPF check.
        if (text.isNullOrBlank() || validator == null || !validator.validate(text)) {
            return errorMessage
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentFormatConstraint> = object : Parcelable.Creator<DocumentFormatConstraint> {
            override fun createFromParcel(inParcel: Parcel) = DocumentFormatConstraint(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<DocumentFormatConstraint>(size)
        }

        const val TYPE = "document_format"
    }
}
