/*
 * Address record that Gson maps from snake_case JSON keys and that can also travel through an
 * Android Parcel. writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order to rebuild the object. Nullable numbers, booleans, nested
 * LocationNode values and the map are each preceded by a 0/1 presence int. Strings and the string
 * list are written directly, because the Parcel string calls carry null themselves. Nested
 * LocationNode values are written and read by LocationNode's own writeToParcel and CREATOR.
 */
package com.quanerex.android.addresses.commons.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property is nullable and defaults to null, so an Address can be built with no arguments,
 * and any key missing from JSON stays null. The explicit JvmName getters keep the Java accessor
 * names fixed.
 */
@Model
data class Address(
        @get:JvmName("getId")
        @SerializedName("id") var id: Long? = null,

        @get:JvmName("getUserId")
        @SerializedName("user_id") var userId: Long? = null,

        @get:JvmName("getContact")
        @SerializedName("contact") var contact: String? = null,

        @get:JvmName("getPhone")
        @SerializedName("phone") var phone: String? = null,

        @get:JvmName("getAddressLine")
        @SerializedName("address_line") var addressLine: String? = null,

        @get:JvmName("getStreetNumber")
        @SerializedName("street_number") var streetNumber: String? = null,

        @get:JvmName("getStreetName")
        @SerializedName("street_name") var streetName: String? = null,

        @get:JvmName("getZipCode")
        @SerializedName("zip_code") var zipCode: String? = null,

        @get:JvmName("getCity")
        @SerializedName("city") var city: LocationNode? = null,

        @get:JvmName("getState")
        @SerializedName("state") var state: LocationNode? = null,

        @get:JvmName("getCountry")
        @SerializedName("country") var country: LocationNode? = null,

        @get:JvmName("getNeighborhood")
        @SerializedName("neighborhood") var neighborhood: LocationNode? = null,

        @get:JvmName("getMunicipality")
        @SerializedName("municipality") var municipality: LocationNode? = null,

        @get:JvmName("getTypes")
        @SerializedName("types") var types: List<String>? = null,

        @get:JvmName("getComment")
        @SerializedName("comment") var comment: String? = null,

        @get:JvmName("getStatus")
        @SerializedName("status") var status: String? = null,

        @get:JvmName("getNormalized")
        @SerializedName("normalized") var normalized: Boolean? = null,

        @get:JvmName("getOpenHours")
        @SerializedName("open_hours") var openHours: Map<Any?, Any?>? = null

) : Parcelable {

    // Prints every property in declaration order, and a null shows as the text null, for example
    // Address(id=5, userId=null, ...). Nested LocationNode, list and map values appear through
    // their own toString.
    override fun toString(): String {
        return buildString {
            append("Address(")
            append("id=").append(id)
            append(", userId=").append(userId)
            append(", contact=").append(contact)
            append(", phone=").append(phone)
            append(", addressLine=").append(addressLine)
            append(", streetNumber=").append(streetNumber)
            append(", streetName=").append(streetName)
            append(", zipCode=").append(zipCode)
            append(", city=").append(city)
            append(", state=").append(state)
            append(", country=").append(country)
            append(", neighborhood=").append(neighborhood)
            append(", municipality=").append(municipality)
            append(", types=").append(types)
            append(", comment=").append(comment)
            append(", status=").append(status)
            append(", normalized=").append(normalized)
            append(", openHours=").append(openHours)
            append(')')
        }
    }

    // Returns 0, so no special contents such as file descriptors are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is a contract with createFromParcel: adding, removing or reordering a
    // field on one side only shifts every later read and corrupts the result. For example, id=42
    // writes 1 then 42L, while a null id writes just 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The elvis fallback is never taken after the null check; it is needed because a var
            // property cannot be smart-cast to non-null.
            out.writeLong(id ?: 0)
        }

        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(userId ?: 0)
        }

        out.writeString(contact)
        out.writeString(phone)
        out.writeString(addressLine)
        out.writeString(streetNumber)
        out.writeString(streetName)
        out.writeString(zipCode)

        if (city == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // After the presence flag, the node appends its own fields, which LocationNode.CREATOR
            // must consume on the read side.
            city?.writeToParcel(out, flags)
        }

        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            state?.writeToParcel(out, flags)
        }

        if (country == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            country?.writeToParcel(out, flags)
        }

        if (neighborhood == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            neighborhood?.writeToParcel(out, flags)
        }

        if (municipality == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            municipality?.writeToParcel(out, flags)
        }

        // A null list is written as a marker that createStringArrayList turns back into null, so
        // no presence flag is needed here.
        out.writeStringList(types)
        out.writeString(comment)
        out.writeString(status)

        if (normalized == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean takes two ints: true gives 1,1, false gives 1,0, and null gives only 0.
            out.writeInt(if (normalized == true) 1 else 0)
        }

        if (openHours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The entry count comes first, then each key and value alternate through writeValue.
            // Keys and values must be types that Parcel.writeValue can marshal, or the call
            // throws.
            out.writeInt(openHours?.size ?: 0)

            for (v in openHours?.entries ?: emptySet<Map.Entry<Any?, Any?>>()) {
                out.writeValue(v.key)
                out.writeValue(v.value)
            }
        }
    }

    // Reads the exact sequence that writeToParcel produced, checking each presence int before it
    // reads the value behind it.
    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            val id: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            val userId: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            val contact = parcel.readString()
            val phone = parcel.readString()
            val addressLine = parcel.readString()
            val streetNumber = parcel.readString()
            val streetName = parcel.readString()
            val zipCode = parcel.readString()

            val city: LocationNode? = if (parcel.readInt() == 0) {
                null
            } else {
                LocationNode.CREATOR.createFromParcel(parcel)
            }

            val state: LocationNode? = if (parcel.readInt() == 0) {
                null
            } else {
                LocationNode.CREATOR.createFromParcel(parcel)
            }

            val country: LocationNode? = if (parcel.readInt() == 0) {
                null
            } else {
                LocationNode.CREATOR.createFromParcel(parcel)
            }

            val neighborhood: LocationNode? = if (parcel.readInt() == 0) {
                null
            } else {
                LocationNode.CREATOR.createFromParcel(parcel)
            }

            val municipality: LocationNode? = if (parcel.readInt() == 0) {
                null
            } else {
                LocationNode.CREATOR.createFromParcel(parcel)
            }

            val types = parcel.createStringArrayList()
            val comment = parcel.readString()
            val status = parcel.readString()

            val normalized: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                // Any non-zero int reads as true, matching the 1/0 written for the value.
                parcel.readInt() != 0
            }

            val openHours: Map<Any?, Any?>? = if (parcel.readInt() == 0) {
                null
            } else {
                // sz is the entry count written before the pairs, so the loop consumes exactly
                // 2*sz values.
                val sz = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written, so iteration
                // order survives the round trip.
                val m = LinkedHashMap<Any?, Any?>(sz)
                for (i in 0 until sz) {
                    // Address's class loader is passed so that readValue can resolve Parcelable or
                    // other class-based values stored in the map.
                    val k = parcel.readValue(Address::class.java.classLoader)
                    val v = parcel.readValue(Address::class.java.classLoader)
                    m[k] = v
                }
                m
            }

            // Arguments are positional, so their order must match the constructor's property
            // order.
            return Address(
                    id,
                    userId,
                    contact,
                    phone,
                    addressLine,
                    streetNumber,
                    streetName,
                    zipCode,
                    city,
                    state,
                    country,
                    neighborhood,
                    municipality,
                    types,
                    comment,
                    status,
                    normalized,
                    openHours
            )
        }

        /**
         * Required by Parcelable.Creator to allocate typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
