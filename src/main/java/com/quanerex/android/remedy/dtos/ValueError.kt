/*
 * Holds an integer value and an error message taken from the error_message JSON key, parceled as
 * an int followed by a string.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that gives value 1
 * and an empty message.
 */
@Model
data class ValueError (
    val value: Int = 1,
    @SerializedName("error_message")
    val errorNessage: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
        out.writeString(errorNessage)
    }

    companion object CREATOR : Parcelable.Creator<ValueError> {
        override fun createFromParcel(parcel: Parcel): ValueError {
            return with(parcel) {
                // The read is forced non-null because writeToParcel never writes a null message.
                ValueError(readInt(), readString()!!)
            }
        }

        override fun newArray(size: Int): Array<ValueError?> {
            return arrayOfNulls(size)
        }
    }
}
