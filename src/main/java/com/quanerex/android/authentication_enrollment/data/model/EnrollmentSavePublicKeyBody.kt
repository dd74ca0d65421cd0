/*
 * Holds the JSON request body for saving a public key, with each field named by its
 * SerializedName. It is written to a Parcel and rebuilt from one by reading its values back in the
 * same fixed order.
 */
package com.quanerex.android.authentication_enrollment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class EnrollmentSavePublicKeyBody(
    @SerializedName("public_key") val publicKey: String,
    @SerializedName("session_type") val sessionType: String,
    @SerializedName("symmetric_key") val symmetricKey: String,
    @SerializedName("enroll_type") val enrollType: String,
    @SerializedName("kid") val kid: String,
    @SerializedName("tokens") val tokens: List<String>
): Parcelable{

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    /**
     * Five strings are written before the token list, and createFromParcel reads them back by
     * position, so adding or reordering a field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(publicKey)
        out.writeString(sessionType)
        out.writeString(symmetricKey)
        out.writeString(enrollType)
        out.writeString(kid)
        out.writeStringList(tokens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentSavePublicKeyBody> = object : Parcelable.Creator<EnrollmentSavePublicKeyBody> {
            // createStringArrayList rebuilds tokens as an ArrayList; a null string or null list
            // read from the parcel fails at !!.
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentSavePublicKeyBody(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<EnrollmentSavePublicKeyBody>(size)
        }
    }

}
