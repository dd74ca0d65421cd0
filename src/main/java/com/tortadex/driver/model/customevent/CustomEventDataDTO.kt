/*
 * Polymorphic root for custom event payloads. JSON deserialization picks the concrete subclass
 * from the "id" property and falls back to this class when the id matches none of the listed
 * names.
 */
package com.tortadex.driver.model.customevent

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.deeplink.RedirectToMapDataDTO
import com.tortadex.driver.model.rttnavigation.FleetTermsAndConditionsDTO
import com.tortadex.driver.model.rttnavigation.RealTimeTrackingEventDataDTO
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.JsonSubType
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo

/**
 * Each name maps an "id" value to a subclass; RedirectToMapDataDTO supplies its tag through its
 * NAME constant, so changing that constant changes which JSON id selects it.
 */
@JsonSubTypes(
    JsonSubType(name = "real_time_tracking_create", value = RealTimeTrackingEventDataDTO::class),
    JsonSubType(name = RedirectToMapDataDTO.NAME, value = RedirectToMapDataDTO::class),
    JsonSubType(name = "fleet_term_and_conditions", value = FleetTermsAndConditionsDTO::class)
)
@JsonTypeInfo(defaultImpl = CustomEventDataDTO::class, property = "id")
@Model
open class CustomEventDataDTO : CustomEventBaseDataDTO {

    /**
     * Adds no fields, so its parcel layout is exactly the inherited eventName string.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Subclasses declare their own CREATOR, and Parcel looks up the field on the concrete class it
     * recorded, so this one builds only plain CustomEventDataDTO instances.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomEventDataDTO> {
            override fun createFromParcel(source: Parcel): CustomEventDataDTO {
                return CustomEventDataDTO(source)
            }

            override fun newArray(size: Int): Array<CustomEventDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
