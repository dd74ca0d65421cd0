/*
 * Parcels an external id and type as two strings. writeToParcel and CREATOR both handle them in
 * declaration order.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TransportToRegister(
    val externalId: String,
    val externalType: String

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TransportToRegister> {
        override fun createFromParcel(parcel: Parcel): TransportToRegister {
            // Argument order must mirror writeToParcel: id, then type. Swapping them would
            // silently exchange the values, and a null slot throws via !!.
            return TransportToRegister(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TransportToRegister?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(externalId)
        out.writeString(externalType)
    }
}
