/*
 * Wraps a single nullable imageId string, the nested payload of SimpleActionDTO. Its whole Parcel
 * layout is that one string, read by the constructor and written by writeToParcel.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SimpleActionDataDTO(parcel: Parcel) : MeliParcelable {

    var imageId: String? = parcel.readString()
    override fun toString() = "SimpleActionDataDTO(imageId=$imageId)"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleActionDataDTO> =
            object : Parcelable.Creator<SimpleActionDataDTO> {
                // The constructor is public, so instances can also be built directly from any
                // Parcel positioned at an imageId string.
                override fun createFromParcel(inParcel: Parcel) = SimpleActionDataDTO(inParcel)

                override fun newArray(size: Int) = arrayOfNulls<SimpleActionDataDTO>(size)
            }
    }
}
