/*
 * Holds the public key and kid from a JSON response, with fields matched by their SerializedName
 * names, and can be written to and rebuilt from a Parcel.
 */
package com.quanerex.android.authentication_enrollment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class EnrollmentGetPublicKeyResponse(
    @SerializedName("public_key") val publicKey: String,
    @SerializedName("kid") val kid: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes in the same order that createFromParcel reads, first publicKey and then kid.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(publicKey)
        out.writeString(kid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentGetPublicKeyResponse> = object : Parcelable.Creator<EnrollmentGetPublicKeyResponse> {
            // If the parcel yields a null string, the !! throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentGetPublicKeyResponse(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<EnrollmentGetPublicKeyResponse>(size)
        }
    }

}
