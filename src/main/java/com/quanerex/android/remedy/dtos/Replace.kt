/*
 * Pairs a regular-expression string with an initial count and parcels them as a string followed by
 * an int, which CREATOR reads back in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class Replace(
    val regex: String,
    val initCount: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regex)
        dest.writeInt(initCount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Replace) return false

        if (regex != other.regex) return false
        if (initCount != other.initCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = regex.hashCode()
        // Combines the two fields as 31 times the regex hash plus the count; for regex "a" (hash
        // 97) and initCount 2, the result is 31 × 97 + 2 = 3009.
        result = 31 * result + initCount
        return result
    }

    override fun toString(): String {
        return "Replace(regex=$regex, initCount=$initCount)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Replace> = object : Parcelable.Creator<Replace> {
            override fun createFromParcel(parcel: Parcel): Replace {
                // The regex must be non-null in the parcel; a null string there makes the !! throw
                // NullPointerException.
                return Replace(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Replace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
