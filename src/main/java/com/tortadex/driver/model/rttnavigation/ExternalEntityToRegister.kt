/*
 * Carries an entity type and id across Android component boundaries. It writes both strings to a
 * Parcel, and the CREATOR companion reads them back in the same order.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ExternalEntityToRegister(
    val entityType: String,
    val entityId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExternalEntityToRegister> {
        override fun createFromParcel(parcel: Parcel): ExternalEntityToRegister {
            // Reads in the order writeToParcel wrote, type first and then id. The !! throws if
            // either slot holds null.
            return ExternalEntityToRegister(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExternalEntityToRegister?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entityType)
        out.writeString(entityId)
    }
}
