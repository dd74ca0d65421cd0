/*
 * Holds an icon code and an optional message, and copies both to and from an Android Parcel with
 * the icon first.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * This class models the EmptyState block in a Remedy Flow Screen.
 */
@Model
data class EmptyState(
    /**
     * Icon's code.
     */
    val icon: String,
    /**
     * Text included.
     */
    val message: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EmptyState> {
        override fun createFromParcel(parcel: Parcel): EmptyState {
            return EmptyState(parcel)
        }

        override fun newArray(size: Int): Array<EmptyState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The icon is read with !!, so a null string in that slot throws instead of building an
     * instance.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }
}
