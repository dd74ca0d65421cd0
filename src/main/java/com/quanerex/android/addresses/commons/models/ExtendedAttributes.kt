/*
 * Holds optional extra address details, filled from JSON through the snake_case keys in
 * SerializedName and passed between Android components as a Parcel. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them. The nested ZipCodeType is preceded by an
 * int flag, 0 for null and 1 for present, so reading must consume that flag before handing the
 * parcel to ZipCodeType.CREATOR.
 */
package com.quanerex.android.addresses.commons.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class ExtendedAttributes(
    val address: String? = null,
    @SerializedName("owner_name") val ownerName: String? = null,
    @SerializedName("zip_code_type") val zipCodeType: ZipCodeType? = null,
    @SerializedName("city_type") val cityType: String? = null,
    @SerializedName("city_name") val cityName: String? = null,
    @SerializedName("neighborhood") val neighborhood: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable, Serializable {

    private constructor(source: Parcel): this (
        source.readString(),
        source.readString(),
        when(source.readInt()) {
            // A 0 flag means writeToParcel wrote nothing else for the zip code type, so the next
            // value read is cityType.
            0 -> null
            else -> ZipCodeType.CREATOR.createFromParcel(source)
        },
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(address)
        writeString(ownerName)
        if (zipCodeType == null){
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object is written inline, with no class name, so the constructor must
            // call ZipCodeType's creator directly at this same position.
            zipCodeType.writeToParcel(dest, flags)
        }
        writeString(cityType)
        writeString(cityName)
        writeString(neighborhood)
        writeString(status)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedAttributes> = object : Parcelable.Creator<ExtendedAttributes> {
            override fun createFromParcel(source: Parcel): ExtendedAttributes = ExtendedAttributes(source)
            override fun newArray(size: Int): Array<ExtendedAttributes?> = arrayOfNulls(size)
        }
    }
}
