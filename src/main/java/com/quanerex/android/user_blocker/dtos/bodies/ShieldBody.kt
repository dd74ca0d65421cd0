/*
 * Holds one dismiss flag, true by default, and makes it Parcelable: writeToParcel stores the flag
 * as an int, and CREATOR reads it back.
 */
package com.quanerex.android.user_blocker.dtos.bodies

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ShieldBody @JvmOverloads constructor(
    val dismiss: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (dismiss) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShieldBody> = object : Parcelable.Creator<ShieldBody> {
            // Any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel) = ShieldBody(
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ShieldBody>(size)
        }
    }
}
