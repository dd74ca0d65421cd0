/*
 * Holds the JSON request body for updating a public key together with its tokens, and can be
 * written to and rebuilt from a Parcel.
 */
package com.quanerex.android.authentication_enrollment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class EnrollmentUpdatePublicKeyBody (
    @SerializedName("public_key") val publicKey: String,
    @SerializedName("tokens") val tokens: List<String>
): Parcelable{

    override fun describeContents() = 0

    /**
     * The flags argument is not used; the key is written before the list, which is the order
     * createFromParcel reads them in.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(publicKey)
        out.writeStringList(tokens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentUpdatePublicKeyBody> = object : Parcelable.Creator<EnrollmentUpdatePublicKeyBody> {
            // A null key or null list read from the parcel throws NullPointerException at !!.
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentUpdatePublicKeyBody(parcel.readString()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int) = arrayOfNulls<EnrollmentUpdatePublicKeyBody>(size)
        }
    }

}
