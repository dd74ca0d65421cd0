/*
 * Server error that is both a Throwable carrying a code and an optional message and a Parcelable.
 * Gson uses PVServerErrorDeserializer for it. Equality and hashing are based on those two values,
 * and parceling writes exactly those two values.
 */
package com.quanerex.android.authchallenges.phonevalidation.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quanerex.android.authchallenges.phonevalidation.data.deserializer.PVServerErrorDeserializer
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@JsonAdapter(PVServerErrorDeserializer::class)
class PVServerError(
    @SerializedName("code")
    val code: PVServerErrorCode,
    @SerializedName("message")
    override val message: String? = null
) : Throwable(message), Parcelable {

    override fun toString(): String {
        return "PVServerError(code=$code, message=$message)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares by code and message instead of the identity Throwable uses, and ignores stack
     * traces. Two errors from different calls can therefore be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PVServerError) return false

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        // A null message contributes 0, consistent with equals treating two null messages as
        // equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The code is written by its name, followed by the message. The creator must read these
        // two strings in the same order.
        parcel.writeString(code.name)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PVServerError> = PVParcelCreator(3) as Parcelable.Creator<PVServerError>
    }

}
