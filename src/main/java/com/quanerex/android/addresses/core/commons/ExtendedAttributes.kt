/*
 * Extra attributes of a location mapped by Gson, parcelled by hand as six strings plus one nested
 * ZipCodeType. It implements both Parcelable and Serializable, so it can be sent either way. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.quanerex.android.addresses.core.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

/**
 * address has no SerializedName, so Gson matches it to the JSON key "address" by field name.
 */
@Model
data class ExtendedAttributes(
	private val address: String? = null,
	@SerializedName("owner_name")
	private val ownerName: String? = null,
	@SerializedName("zip_code_type")
	private val zipCodeType: ZipCodeType? = null,
	@SerializedName("city_type")
	private val cityType: String? = null,
	@SerializedName("city_name")
	private val cityName: String? = null,
	@SerializedName("neighborhood")
	private val neighborhood: String? = null,
	@SerializedName("status")
	private val status: String? = null
) : Parcelable, Serializable {
    /** Written by hand: the fields in their declared order. */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ZipCodeType::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes in the same order the Parcel constructor reads. zipCodeType is the only nested
     * object, and it is why readParcelable is given ZipCodeType's class loader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(ownerName)
        parcel.writeParcelable(zipCodeType, flags)
        parcel.writeString(cityType)
        parcel.writeString(cityName)
        parcel.writeString(neighborhood)
        parcel.writeString(status)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Static CREATOR field required by the Parcelable contract.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExtendedAttributes> {
            override fun createFromParcel(parcel: Parcel) = ExtendedAttributes(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ExtendedAttributes>(size)
        }
    }
}
