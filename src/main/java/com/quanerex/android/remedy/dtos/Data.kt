/*
 * Carries a pattern, min and max strings and a list of formats, and copies them to and from an
 * Android Parcel through CREATOR, the private Parcel constructor and writeToParcel, which must use
 * one field order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Data(
    val pattern: String?,
    val min: String?,
    val max: String?,
    @SerializedName("formats") private val format: List<String>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the three strings and then the list, matching the write order, since a reorder on
     * either side shifts every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pattern)
        parcel.writeString(min)
        parcel.writeString(max)
        // A null list comes back null, since createStringArrayList mirrors writeStringList.
        parcel.writeStringList(format)
    }

    override fun describeContents(): Int {
        return 0
    }
}
