/*
 * Base type for challenges that carries a title and an optional description and can be parceled.
 * The fields are marked @Transient, so their backing fields are excluded from Gson serialization
 * by default. Creator restores them from a Parcel, and the open properties let subclasses supply
 * their own values.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class BaseChallenge(
    @Transient open val title: String = "",
    @Transient open val description: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(description)
        }
    }

    class Creator : Parcelable.Creator<BaseChallenge> {
        /**
         * title is non-null, so a null read from the Parcel falls back to an empty string.
         */
        override fun createFromParcel(parcel: Parcel) =
            BaseChallenge(parcel.readString() ?: "", parcel.readString())

        override fun newArray(size: Int): Array<BaseChallenge?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
