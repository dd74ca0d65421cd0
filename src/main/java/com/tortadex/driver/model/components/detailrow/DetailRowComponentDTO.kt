/*
 * Builds a parcelable delivery detail row component from a Parcel. It reads its row data, then a
 * keyed map of switch-data conditions, then a list of order condition strings. writeToParcel emits
 * the same three parts, in the same order, after the base component.
 */
package com.tortadex.driver.model.components.detailrow

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.condition.switchdatacondition.SwitchDataConditionDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DetailRowComponentDTO private constructor(parcel: Parcel) : ComponentDTO<DetailRowComponentDataDTO>(parcel) {

    /**
     * This init block runs between the superclass constructor and the property initializers below,
     * because Kotlin runs initializers in declaration order, so data is read before the conditions
     * map and the string list.
     */
    init {
        data = parcel.readParcelable(DetailRowComponentDataDTO::class.java.classLoader)
    }

    // A zero entry count is read back as a missing map; entries without a key are skipped
    @Suppress("UNCHECKED_CAST")
    val switchDataConditions: HashMap<String, SwitchDataConditionDTO<DetailRowComponentDataDTO>>? =
        parcel.readInt().let { size ->
            if (size == 0) {
                null
            } else {
                HashMap<String, SwitchDataConditionDTO<DetailRowComponentDataDTO>>(size).apply {
                    repeat(size) {
                        val key = parcel.readString()
                        if (key != null) {
                            put(
                                key,
                                parcel.readValue(SwitchDataConditionDTO::class.java.classLoader)
                                    as SwitchDataConditionDTO<DetailRowComponentDataDTO>
                            )
                        }
                    }
                }
            }
        }

    /**
     * createStringArrayList returns null when writeStringList was given a null list, so this
     * property can be null.
     */
    val orderConditions = parcel.createStringArrayList()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
        dest.writeHashMap(switchDataConditions)
        dest.writeStringList(orderConditions)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailRowComponentDTO> {
            override fun createFromParcel(parcel: Parcel) = DetailRowComponentDTO(parcel)

            override fun newArray(size: Int): Array<DetailRowComponentDTO?> = arrayOfNulls(size)
        }

        /**
         * Identifier string for this component type.
         */
        const val NAME = "delivery_detail_row_component"
    }
}
