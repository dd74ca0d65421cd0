/*
 * Carries an error text and an optional style string. Both are parceled as nullable strings,
 * written and read in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * JvmOverloads adds a Java constructor that takes only the message and leaves style null.
 */
@Model
data class ValidationErrorMessage @JvmOverloads constructor(
    val errorMessage: String?,
    private var style: String? = null) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorMessage)
        out.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<ValidationErrorMessage> {
        override fun createFromParcel(parcel: Parcel): ValidationErrorMessage {
            return with(parcel) {
                // Both strings may be null, so they are passed through without checks.
                ValidationErrorMessage(readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<out ValidationErrorMessage?> {
            return arrayOfNulls(size)
        }
    }

}
