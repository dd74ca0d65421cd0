/*
 * A user address mapped from JSON by Gson, with the keys given by the SerializedName annotations.
 * It is also Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel are a matched pair: they must handle the same fields, in the same order, with the
 * same Parcel method for each. The framework rebuilds instances through CREATOR.
 */
package com.quanerex.android.addresses.core.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property is nullable and defaults to null, so a missing JSON key or a null parcel entry
 * leaves that field null.
 */
@Model
data class Address(
	@SerializedName("id")
	private var id: Long? = null,
	@SerializedName("user_id")
	private var userId: Long? = null,
	@SerializedName("contact")
	private var contact: String? = null,
	@SerializedName("phone")
	private var phone: String? = null,
	@SerializedName("address_line") private var addressLine: String? = null,
	@SerializedName("street_number")
	private var streetNumber: String? = null,
	@SerializedName("street_name")
	private var streetName: String? = null,
	@SerializedName("zip_code")
	private var zipCode: String? = null,
	@SerializedName("city")
	private var city: LocationNode? = null,
	@SerializedName("state")
	private var state: LocationNode? = null,
	@SerializedName("country")
	private var country: LocationNode? = null,
	@SerializedName("neighborhood")
	private var neighborhood: LocationNode? = null,
	@SerializedName("municipality")
	private var municipality: LocationNode? = null,
	@SerializedName("types")
	private var types: List<String>? = null,
	@SerializedName("comment")
	private var comment: String? = null,
	@SerializedName("status")
	private var status: String? = null,
	@SerializedName("normalized")
	private var normalized: Boolean? = null,
	@SerializedName("open_hours")
	private var openHours: Map<Any, Any>? = null
) : Parcelable {
    /** Written by hand: the fields in their declared order. */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Address::class.java.classLoader) as Long?,
        parcel.readValue(Address::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readParcelable(LocationNode::class.java.classLoader),
        parcel.readValue(Address::class.java.classLoader) as List<String>?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Address::class.java.classLoader) as Boolean?,
        parcel.readValue(Address::class.java.classLoader) as Map<Any, Any>?
    )

    /**
     * Writes fields in exactly the order and with the same methods that the Parcel constructor
     * reads them. Adding, dropping or reordering a field on one side only would misalign every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue writes a type tag before the value, so a null Long reads back as null, which
        // writeLong could not express.
        parcel.writeValue(id)
        parcel.writeValue(userId)
        parcel.writeString(contact)
        parcel.writeString(phone)
        parcel.writeString(addressLine)
        parcel.writeString(streetNumber)
        parcel.writeString(streetName)
        parcel.writeString(zipCode)
        // writeParcelable records the class name and contents, or a null marker, so a missing
        // LocationNode reads back as null.
        parcel.writeParcelable(city, flags)
        parcel.writeParcelable(state, flags)
        parcel.writeParcelable(country, flags)
        parcel.writeParcelable(neighborhood, flags)
        parcel.writeParcelable(municipality, flags)
        // The list comes back from readValue and is cast to List<String>? without a check, so
        // element types are not verified on read.
        parcel.writeValue(types)
        parcel.writeString(comment)
        parcel.writeString(status)
        parcel.writeValue(normalized)
        // Every key and value in openHours must be a type that Parcel.writeValue accepts, or
        // writing throws.
        parcel.writeValue(openHours)
    }

    /**
     * Zero, because no file descriptors are parcelled.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel) = Address(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
