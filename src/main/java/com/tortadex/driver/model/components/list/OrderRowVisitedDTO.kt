/*
 * Rebuilds a visited order-row component from a Parcel and writes it back in the same sequence:
 * base component fields, visited row data, an optional string-keyed map of switch-data conditions,
 * then an optional list of order-condition strings. The init block and the property initializers
 * read in declaration order, so that order is the wire format and writeToParcel must follow it.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model
import java.util.HashMap

@Model
class OrderRowVisitedDTO private constructor(
    source: Parcel
): ComponentDTO<OrderRowVisitedDataDTO>(source) {

    init {
        data = source.readParcelable<OrderRowVisitedDataDTO>(OrderRowVisitedDataDTO::class.java.classLoader)
    }

    /**
     * A count of 0 gives null rather than an empty map; for a count of 3, three key and value
     * pairs are read in turn.
     */
    val switchDataConditions: HashMap<String, SwitchDataConditionDTO<OrderRowVisitedDataDTO>>? = source.readInt().takeIf { it != 0 }?.let { size ->
        HashMap<String, SwitchDataConditionDTO<OrderRowVisitedDataDTO>>(size).apply {
            for (i in 0 until size) {
                val key = source.readString()
                // The value is only present in the parcel when a key was read
                key?.let {
                    val value = source.readValue(SwitchDataConditionDTO::class.java.classLoader) as SwitchDataConditionDTO<OrderRowVisitedDataDTO>
                    put(key, value)
                }
            }
        }
    } ?: run {
        null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
        dest.writeHashMap(switchDataConditions)
        dest.writeStringList(orderConditions)
    }

    /**
     * This is initialised after switchDataConditions even though it sits below writeToParcel, so
     * it is read last, just as it is written.
     */
    val orderConditions: ArrayList<String>? = source.createStringArrayList()

    companion object {
        const val NAME = "order_row_visited_component"

        @JvmField
        val CREATOR: Parcelable.Creator<OrderRowVisitedDTO> = object : Parcelable.Creator<OrderRowVisitedDTO> {
            override fun createFromParcel(source: Parcel): OrderRowVisitedDTO = OrderRowVisitedDTO(source)
            override fun newArray(size: Int): Array<OrderRowVisitedDTO?> = arrayOfNulls(size)
        }
    }
}
