/*
 * Builds the JSON body for a recovery update: a challenge id plus optional nested data holding a
 * validation code, with Gson keys set by the annotations. It can also be written into a Parcel.
 * The outer writer puts the id first, then a presence flag, then the nested object's own fields,
 * so that order fixes the parcel layout.
 */
package com.quanerex.android.accountrecovery.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class RecoveryUpdateRequest(

    @SerializedName("challenge_id")
    private val challengeId: String,

    @SerializedName("data")
    private val data: DataUpdate? = null

) : Parcelable {


    @Model
    data class DataUpdate(
        @SerializedName("validation_code")
        private val ivTransactionCode: String?

    )  : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(ivTransactionCode)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DataUpdate> = DataUpdateCreator()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(challengeId)
        // A 0 marks missing data, and a 1 is followed by the nested fields, so whatever reads this
        // parcel must check the flag before reading them.
        data.also {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RecoveryUpdateRequest> = RecoveryUpdateRequestCreator()
    }

}
