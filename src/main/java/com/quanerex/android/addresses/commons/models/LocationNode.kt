/*
 * Pairs an identifier with a name for one level of a Location (state, city or country), parceled
 * as two strings in id-then-name order.
 */
package com.quanerex.android.addresses.commons.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class LocationNode(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable, Serializable {

    /**
     * readString can return null, matching writeString of a null id or name, so null values
     * survive the round trip.
     */
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationNode> = object : Parcelable.Creator<LocationNode> {
            override fun createFromParcel(source: Parcel): LocationNode = LocationNode(source)
            override fun newArray(size: Int): Array<LocationNode?> = arrayOfNulls(size)
        }
    }
}
