package com.quanerex.android.addresses.core.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * @param id is the id of the node.
 * @param name is the name of the node.
 */
@Model
public data class LocationNode(
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("name")
    private val name: String? = null
) : Parcelable, Serializable {
    /** Written by hand: the fields in their declared order. */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationNode> {
            override fun createFromParcel(parcel: Parcel) = LocationNode(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LocationNode>(size)
        }
    }


}
