/*
 * A location mapped by Gson that ties a zip code to its state, city and country nodes and to
 * extended attributes. Only zipCode is public; the other fields are private vals. Parcelling nests
 * LocationNode and ExtendedAttributes through their own writeToParcel, so a change to their
 * layouts also changes this parcel's contents.
 */
package com.quanerex.android.addresses.core.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class Location(
	@SerializedName("zip_code")
	val zipCode: String? = null,
	@SerializedName("state")
	private val state: LocationNode? = null,
	@SerializedName("city")
	private val city: LocationNode? = null,
	@SerializedName("country")
	private val country: LocationNode? = null,
	@SerializedName("extended_attributes")
	private val extendedAttributes: ExtendedAttributes? = null
) : Parcelable, Serializable {
    /** Written by hand: the fields in their declared order. */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(ExtendedAttributes::class.java.classLoader)
    )

    /**
     * Order must mirror the Parcel constructor: zipCode, state, city, country, extendedAttributes.
     * A null nested object is written as a null marker and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zipCode)
        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(country, flags)
        parcel.writeParcelable(extendedAttributes, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel) = Location(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Location>(size)
        }
    }
}
