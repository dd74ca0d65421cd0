/*
 * Holds a user ID, an access token and a list of envelopes so an enrollment session can travel
 * through a Parcel; the feature-flag check passes it to the repository.
 */
package com.quanerex.android.authentication_enrollment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class EnrollmentSession(
    val userId: String,
    val accessToken: String,
    val envelopes: List<String>
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The envelope list goes last, after both strings, matching the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(accessToken)
        out.writeStringList(envelopes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrollmentSession> = object : Parcelable.Creator<EnrollmentSession> {
            // A null string or null list from the parcel throws NullPointerException at !!.
            override fun createFromParcel(parcel: Parcel) =
                EnrollmentSession(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int) = arrayOfNulls<EnrollmentSession>(size)
        }
    }
}
