/*
 * Holds a feature-flag response, the flag's id and whether it is enabled, and flattens it to and
 * from a Parcel with the boolean encoded as an int.
 */
package com.quanerex.android.authentication_enrollment.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class FeatureFlagFeatureEnabledResponse(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The status is stored as an int, 1 for true and 0 for false.
        out.writeInt(if(status) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureFlagFeatureEnabledResponse> = object : Parcelable.Creator<FeatureFlagFeatureEnabledResponse> {
            override fun createFromParcel(parcel: Parcel) =
                FeatureFlagFeatureEnabledResponse(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<FeatureFlagFeatureEnabledResponse>(size)
        }
    }

}
