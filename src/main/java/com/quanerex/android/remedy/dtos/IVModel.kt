/*
 * Holds a request id, status and message, all private and nullable, and copies them to and from a
 * Parcel. Gson fills requestId from the JSON key request_id, while status and message use their
 * own names. The parcel order is requestId, status, message on both sides.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IVModel(@SerializedName("request_id")
                                    private val requestId: String?,
                                    private val status: String?,
                                    private val message: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestId)
        parcel.writeString(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IVModel> {
        override fun createFromParcel(parcel: Parcel): IVModel {
            return IVModel(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<IVModel?> {
            return arrayOfNulls(size)
        }
    }

}
