/*
 * Holds a user's remedy id and challenge flag, read from JSON keys by Gson and passed between
 * Android components as a Parcelable. The write and read methods must keep the same field order:
 * the string first, then the int.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class User(
    @SerializedName("remedy_id")
    private val remedyId: String?,
    @SerializedName("has_challenges")
    val hasChallenges: Boolean) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(remedyId)
        out.writeInt(if (hasChallenges) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Reads in the order written. Any nonzero int, not just 1, becomes true.
            return User(
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
