/*
 * Describes a place by zip code, state, city, country and extended attributes, filled from JSON
 * through Gson keys and moved between components as a Parcel. Each nested object is written after
 * an int flag, 0 for null and 1 for present, and then inlined through its own writeToParcel. The
 * Parcel constructor reads the same flags and calls the matching CREATOR in the same order.
 * Adding, removing or reordering a field means changing both sides together, or every later value
 * is read into the wrong field.
 */
package com.quanerex.android.addresses.commons.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class Location(
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("state") val state: LocationNode? = null,
    @SerializedName("city") val city: LocationNode? = null,
    @SerializedName("country") val country: LocationNode? = null,
    @SerializedName("extended_attributes") val extendedAttributes: ExtendedAttributes? = null
) : Parcelable, Serializable {

    private constructor(source: Parcel) : this(
            source.readString(),
            when (source.readInt()) {
                0 -> null
                else -> LocationNode.CREATOR.createFromParcel(source)
            },
            when (source.readInt()) {
                0 -> null
                else -> LocationNode.CREATOR.createFromParcel(source)
            },
            when (source.readInt()) {
                0 -> null
                else -> LocationNode.CREATOR.createFromParcel(source)
            },
            when (source.readInt()) {
                // ExtendedAttributes reads its own zip code flag inside its creator, so this
                // branch may consume a varying number of values.
                0 -> null
                else -> ExtendedAttributes.CREATOR.createFromParcel(source)
            }
    )

    override fun describeContents(): Int = 0

    /**
     * run makes the unqualified write calls target dest, and the final if/else yields Unit, which
     * becomes the return value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(zipCode)
        if (state == null){
            writeInt(0)
        } else {
            writeInt(1)
            state.writeToParcel(dest, flags)
        }
        if (city == null){
            writeInt(0)
        } else {
            writeInt(1)
            city.writeToParcel(dest, flags)
        }
        if (country == null){
            writeInt(0)
        } else {
            writeInt(1)
            country.writeToParcel(dest, flags)
        }
        if (extendedAttributes == null){
            writeInt(0)
        } else {
            writeInt(1)
            extendedAttributes.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location = Location(source)
            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
