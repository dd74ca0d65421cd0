/*
 * Checks that a field's text equals a second text held in comparableValue. The two-argument
 * validate stores the comparison text and then delegates to the one-argument check, so state
 * carries over between calls. writeToParcel saves whatever comparableValue holds at that moment,
 * after the base fields and value.
 */
package com.tortadex.driver.model.components.constraints

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MatchConstraint private constructor(parcel: Parcel) : ComponentConstraint(parcel) {

    val value: String? = parcel.readString()
    /**
     * This field is mutable. It starts as the parceled string and is replaced on each call to the
     * two-argument validate.
     */
    var comparableValue: String? = parcel.readString()

    override fun toString(): String {
        return "MatchConstraint(value=$value, comparableValue=$comparableValue)${super.toString()}"
    }

    fun validate(fieldText: String, comparableText: String): String? {
        // The field must be set before delegating, because the one-argument validate reads only
        // this field. For example, validate("abc", "abc") stores "abc" and returns null.
        this.comparableValue = comparableText
        return validate(fieldText)
    }

    /**
     * Fails on empty text or an empty comparableValue. Otherwise it passes only when
     * comparableValue equals text, so "ab" fails against "abc".
     */
    override fun validate(text: String?): String? {
        if (text.isNullOrEmpty() || comparableValue.isNullOrEmpty() || comparableValue != text) {
            return errorMessage
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(value)
        dest.writeString(comparableValue)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MatchConstraint> = object : Parcelable.Creator<MatchConstraint> {
            override fun createFromParcel(inParcel: Parcel) = MatchConstraint(inParcel)

            override fun newArray(size: Int) = arrayOfNulls<MatchConstraint>(size)
        }

        const val TYPE = "match"
    }
}
