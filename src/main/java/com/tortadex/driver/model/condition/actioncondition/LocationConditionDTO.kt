/*
 * Marks an action condition whose data is a LocationConditionDataDTO; it adds no fields or parcel
 * content of its own, so its layout is exactly what ActionConditionDTO reads and writes.
 */
package com.tortadex.driver.model.condition.actioncondition

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LocationConditionDTO(parcel: Parcel) : ActionConditionDTO<LocationConditionDataDTO>(parcel) {

    companion object {
        const val NAME = "location_condition"

        @JvmField
        val CREATOR: Parcelable.Creator<LocationConditionDTO> = object : Parcelable.Creator<LocationConditionDTO> {
            override fun createFromParcel(source: Parcel): LocationConditionDTO = LocationConditionDTO(source)

            override fun newArray(size: Int): Array<LocationConditionDTO?> = arrayOfNulls(size)
        }
    }
}
