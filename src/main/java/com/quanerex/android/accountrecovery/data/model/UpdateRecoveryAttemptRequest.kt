/*
 * Carries the ids, challenge type and optional validation code for updating a recovery attempt,
 * serialized by Gson under the annotated keys and passed between components as a Parcel.
 * writeToParcel and CREATOR must keep the same field order: transaction id, user id, challenge
 * type, then validation code.
 */
package com.quanerex.android.accountrecovery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class UpdateRecoveryAttemptRequest(

    @SerializedName("transaction_id")
    private val transactionId: String,

    @SerializedName("user_id")
    private val userId: String,

    @SerializedName("challenge_type")
    private val challengeType: String,

    @SerializedName("validation_code")
    private val validationCode: String? = null

) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeString(userId)
        parcel.writeString(challengeType)
        parcel.writeString(validationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateRecoveryAttemptRequest> {
            // The first three reads use !!, so a parcel holding null in any of those places throws
            // NullPointerException; the last read may return null, matching the optional code.
            override fun createFromParcel(parcel: Parcel) = UpdateRecoveryAttemptRequest(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<UpdateRecoveryAttemptRequest>(size)
        }
    }
}
