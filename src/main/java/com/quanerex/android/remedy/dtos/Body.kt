/*
 * Holds lists of header and description strings, read from the JSON keys headers and descriptions
 * and exposed through getters that turn null into an empty list. It is parcelled as two string
 * lists that are written and read back in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Body(
    @SerializedName("headers")
    private val header: List<String>?,
    @SerializedName("descriptions")
    private val description: List<String>?
) : Parcelable {

    fun getHeaders(): List<String> = header ?: emptyList()

    fun getDescriptions(): List<String> = description ?: emptyList()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList stores null as a marker, so createStringArrayList returns null and the
        // getters still hand out empty lists.
        parcel.writeStringList(header)
        parcel.writeStringList(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Body> {
            override fun createFromParcel(parcel: Parcel) =
                Body(
                    header = parcel.createStringArrayList(),
                    description = parcel.createStringArrayList()
                )

            override fun newArray(size: Int): Array<Body?> = arrayOfNulls(size)
        }
    }
}
