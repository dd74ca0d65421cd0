/*
 * Holds a message, duration, type and optional action, and parcels them in constructor order.
 * duration and type default to the string forms of AndesSnackbarDuration.NORMAL and
 * AndesSnackbarType.SUCCESS. The writer and Creator mirror each other, and equals, hashCode and
 * toString cover all four properties.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class UploadSuccess(
    val message: String? = null,
    val duration: String = AndesSnackbarDuration.NORMAL.toString(),
    val type: String = AndesSnackbarType.SUCCESS.toString(),
    val action: Action? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadSuccess) return false

        if (message != other.message) return false
        if (duration != other.duration) return false
        if (type != other.type) return false
        if (action != other.action) return false

        return true
    }

    /**
     * A null message or action contributes 0 to the 31-multiplier fold.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "UploadSuccess(message=$message, duration=$duration, type=$type, action=$action)"

    override fun describeContents() = 0

    /**
     * duration and type are non-null, so they are always written as strings, which lets Creator
     * read them with !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(message)
            writeString(duration)
            writeString(type)
            writeParcelable(action, flags)
        }
    }

    class Creator : Parcelable.Creator<UploadSuccess> {
        /**
         * Arguments are evaluated left to right, matching the write order; only message and action
         * can come back null.
         */
        override fun createFromParcel(parcel: Parcel): UploadSuccess = UploadSuccess(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(UploadSuccess::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<UploadSuccess?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadSuccess> = Creator()
    }
}
