/*
 * Carries a zip code's type and description as two strings, parceled in the order written. It has
 * no SerializedName annotations, so its JSON keys follow Gson's configured naming for the property
 * names.
 */
package com.quanerex.android.addresses.commons.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ZipCodeType(
    val type: String? = null,
    val description: String? = null
) : Parcelable, Serializable {

    private constructor(source: Parcel): this (
        source.readString(),
        source.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * ExtendedAttributes calls this directly after its flag, so these two writes must stay in step
     * with the constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZipCodeType> = object : Parcelable.Creator<ZipCodeType> {
            override fun createFromParcel(source: Parcel): ZipCodeType = ZipCodeType(source)
            override fun newArray(size: Int): Array<ZipCodeType?> = arrayOfNulls(size)
        }
    }
}
