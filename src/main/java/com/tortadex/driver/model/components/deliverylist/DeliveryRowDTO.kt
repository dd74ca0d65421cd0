/*
 * Carries a delivery row payload, an optional map of switch conditions and an optional list of
 * order strings across a Parcel. Both sides use the same order: superclass part, payload, map,
 * list.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeliveryRowDTO private constructor(parcel: Parcel) :
    ComponentDTO<DeliveryRowDataDTO>(parcel) {

    val switchDataConditions: HashMap<String, SwitchDataConditionDTO<DeliveryRowDataDTO>>?
    val orderConditions: ArrayList<String>?

    init {
        data = parcel.readParcelable(DeliveryRowDataDTO::class.java.classLoader)
        // The map is read as an int count followed by that many key and value pairs, so
        // writeHashMap has to emit that layout. A count of 0 yields a null map, not an empty one.
        val switchSize = parcel.readInt()
        switchDataConditions = if (switchSize == 0) {
            null
        } else {
            val map = HashMap<String, SwitchDataConditionDTO<DeliveryRowDataDTO>>(switchSize)
            repeat(switchSize) {
                // Each value is read with readValue and cast unchecked, because the generic
                // argument is erased at runtime.
                parcel.readString()?.let { key ->
                    map[key] = parcel.readValue(SwitchDataConditionDTO::class.java.classLoader) as SwitchDataConditionDTO<DeliveryRowDataDTO>
                }
            }
            map
        }
        // A list written as null by writeStringList reads back as null.
        orderConditions = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
        dest.writeHashMap(switchDataConditions)
        dest.writeStringList(orderConditions)
    }

    companion object {
        const val NAME = "delivery_row_component"
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRowDTO> =
            object : Parcelable.Creator<DeliveryRowDTO> {
                override fun createFromParcel(source: Parcel): DeliveryRowDTO {
                    return DeliveryRowDTO(source)
                }

                override fun newArray(size: Int): Array<DeliveryRowDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
