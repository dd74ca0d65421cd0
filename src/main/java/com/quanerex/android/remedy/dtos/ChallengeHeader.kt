/*
 * Carries a challenge header's three optional text fields: title, description and icon. It passes
 * them through an Android Parcel as three strings in that order. equals and hashCode compare all
 * three fields and accept nulls.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ChallengeHeader(
    val title: String?,
    val description: String?,
    val icon: String?
) : Parcelable {

    override fun toString(): String {
        return "ChallengeHeader(title=$title, description=$description, icon=$icon)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeHeader) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the running value is multiplied by 31 between fields,
        // so field order affects the result.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the three readString calls in createFromParcel. Parcel's
        // writeString records null so that readString returns null, which keeps null fields null
        // after a round trip.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeHeader> {
            override fun createFromParcel(parcel: Parcel): ChallengeHeader {
                return ChallengeHeader(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChallengeHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
