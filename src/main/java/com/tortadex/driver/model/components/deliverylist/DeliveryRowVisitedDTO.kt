/*
 * Restores a ComponentDTO whose data is a DeliveryRowVisitedDataDTO, together with a map of named
 * SwitchDataConditionDTO entries and a list of condition strings. They are read from a Parcel in
 * that order after the base fields, and writeToParcel writes the same three values in the same
 * order.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeliveryRowVisitedDTO private constructor(parcel: Parcel) : ComponentDTO<DeliveryRowVisitedDataDTO>(parcel) {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so data is read before
     * the map and list declared below. Moving this block would shift the read order.
     */
    init {
        data = parcel.readParcelable(DeliveryRowVisitedDataDTO::class.java.classLoader)
    }

    // Entry count first, then key/value pairs; a count of zero means no map
    val switchDataConditions: HashMap<String, SwitchDataConditionDTO<DeliveryRowVisitedDataDTO>>? =
        parcel.readInt().let { size ->
            if (size == 0) {
                null
            } else {
                HashMap<String, SwitchDataConditionDTO<DeliveryRowVisitedDataDTO>>(size).apply {
                    repeat(size) {
                        parcel.readString()?.let { key ->
                            @Suppress("UNCHECKED_CAST")
                            put(
                                key,
                                parcel.readValue(SwitchDataConditionDTO::class.java.classLoader)
                                    as SwitchDataConditionDTO<DeliveryRowVisitedDataDTO>
                            )
                        }
                    }
                }
            }
        }
    /**
     * A null list is allowed: writeStringList writes a null marker, and createStringArrayList
     * turns it back into null.
     */
    val orderConditions: ArrayList<String>? = parcel.createStringArrayList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(data, flags)
        parcel.writeHashMap(switchDataConditions)
        parcel.writeStringList(orderConditions)
    }

    companion object {
        const val NAME = "delivery_row_visited_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryRowVisitedDTO> {
            override fun createFromParcel(parcel: Parcel): DeliveryRowVisitedDTO {
                return DeliveryRowVisitedDTO(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryRowVisitedDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
