/*
 * Server error that can be thrown, read from JSON and passed through a Parcel. writeToParcel and
 * CREATOR must keep the same order: message, code marker with optional code, then internal code.
 */
package com.quanerex.android.security_two_fa.totpinapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Error(
    @SerializedName("message")
    override val message: String? = null,
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("internal_code")
    var internalCode: String? = null
) : Throwable(message = message), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        // A presence marker precedes the code when it is set
        val code = code
        if (code == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(code)
        }
        out.writeString(internalCode)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                val message = parcel.readString()
                // Example: code 5 is written as 1 then 5 and read back as 5. A null code is a
                // single 0, so no second int is read.
                val code = if (parcel.readInt() != 0) parcel.readInt() else null
                return Error(message, code, parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<Error>(size)
        }
    }
}
