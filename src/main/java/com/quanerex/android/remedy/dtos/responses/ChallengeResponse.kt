/*
 * Holds a challenge reply with an optional user, a required challenge, a flow status and an
 * optional error list, and carries it across Parcel boundaries. writeToParcel and
 * Creator.createFromParcel mirror each other field by field. Each nullable object gets a 0/1
 * presence marker, the challenge is written directly, the status goes as a string, and the errors
 * get a marker, a count and then the items.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Challenge
import com.quanerex.android.remedy.dtos.User

@Model
data class ChallengeResponse(
    val user: User?,
    @JvmField val challenge: Challenge,
    val flowStatus: String?,
    val errors: List<ExpectedErrorResponse>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user.writeToParcel(this, flags)
        }
        challenge.writeToParcel(this, flags)
        writeString(flowStatus)
        // An empty list writes 1 then 0 and reads back as an empty list, not null. Two errors
        // write 1, then 2, then both items.
        if (errors == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(errors.size)
            for (error in errors) {
                error.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ChallengeResponse> {
        override fun createFromParcel(source: Parcel): ChallengeResponse {
            val user = if (source.readInt() == 0) null else User.CREATOR.createFromParcel(source)
            val challenge = Challenge.CREATOR.createFromParcel(source)
            val flowStatus = source.readString()
            // Reading must consume exactly what writeToParcel wrote, in the same order, or every
            // later field is misread.
            val errors = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<ExpectedErrorResponse>(size)
                for (index in 0 until size) {
                    list.add(ExpectedErrorResponse.CREATOR.createFromParcel(source))
                }
                list
            }
            return ChallengeResponse(user, challenge, flowStatus, errors)
        }

        override fun newArray(size: Int): Array<ChallengeResponse?> = arrayOfNulls(size)
    }
}
