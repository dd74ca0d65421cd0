/*
 * Extends the shared custom-event parcel format with three nullable strings for a fleet
 * terms-and-conditions event. The base constructor reads its own fields from the Parcel before the
 * property initializers below run. Reading and writing stay symmetric only while writeToParcel
 * calls super first and then writes the three strings in declaration order.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.customevent.CustomEventDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class FleetTermsAndConditionsDTO(parcel: Parcel) : CustomEventDataDTO(parcel) {

    /**
     * Initializer order is the read order: accept, then not-accept, then company name. Reordering
     * these lines puts them out of step with writeToParcel.
     */
    val acceptConnection: String? = parcel.readString()
    val notAcceptConnection: String? = parcel.readString()
    val companyName: String? = parcel.readString()

    override fun toString(): String {
        return "FleetTermsAndConditionsDTO(acceptConnection=$acceptConnection, notAcceptConnection=$notAcceptConnection, companyName=$companyName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(acceptConnection)
        parcel.writeString(notAcceptConnection)
        parcel.writeString(companyName)
    }

    companion object {
        const val NAME = "fleet_term_and_conditions"

        @JvmField
        val CREATOR: Parcelable.Creator<FleetTermsAndConditionsDTO> = object : Parcelable.Creator<FleetTermsAndConditionsDTO> {
            override fun createFromParcel(source: Parcel): FleetTermsAndConditionsDTO = FleetTermsAndConditionsDTO(source)
            override fun newArray(size: Int) = arrayOfNulls<FleetTermsAndConditionsDTO?>(size)
        }
    }
}
