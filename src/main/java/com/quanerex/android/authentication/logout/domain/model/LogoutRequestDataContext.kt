/*
 * Holds up to three optional strings that describe where a logout request came from. It writes
 * them to a Parcel as location, library and origin, and CREATOR reads them back in that order. Any
 * of the three may be null.
 */
package com.quanerex.android.authentication.logout.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlin.jvm.JvmField

@Model
internal data class LogoutRequestDataContext(
    private val location: String? = null,
    private val library: String? = null,
    private val origin: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(this.location)
        out.writeString(this.library)
        out.writeString(this.origin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoutRequestDataContext> = object : Parcelable.Creator<LogoutRequestDataContext> {
            // A context built with only origin set reads back as (null, null, origin).
            override fun createFromParcel(parcel: Parcel) =
                LogoutRequestDataContext(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<LogoutRequestDataContext>(size)
        }
    }
}
