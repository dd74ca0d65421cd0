/*
 * Pairs an error reason with a component id, both optional, and parcels them as two strings.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ExpectedErrorResponse(
        val reason: String?,
        val toComponentId: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(reason)
        writeString(toComponentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpectedErrorResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ExpectedErrorResponse> {
        /**
         * Kotlin evaluates arguments left to right, so the first readString fills reason and the
         * second fills toComponentId, matching the write order.
         */
        override fun createFromParcel(source: Parcel): ExpectedErrorResponse =
                ExpectedErrorResponse(source.readString(), source.readString())

        override fun newArray(size: Int): Array<ExpectedErrorResponse?> = arrayOfNulls(size)
    }
}
