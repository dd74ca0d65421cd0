/*
 * Reports a nullable file-uploaded flag, mapped from the JSON key file_uploaded, and parcels it.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class IVResponse(@SerializedName("file_uploaded") private val fileUploaded: Boolean?) :
    Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Three states fit in the parcel: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        if (fileUploaded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fileUploaded) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IVResponse> = Creator()
    }

    class Creator : Parcelable.Creator<IVResponse> {
        override fun createFromParcel(source: Parcel): IVResponse =
            IVResponse(if (source.readInt() == 0) null else source.readInt() != 0)

        override fun newArray(size: Int): Array<IVResponse?> = arrayOfNulls(size)
    }
}
