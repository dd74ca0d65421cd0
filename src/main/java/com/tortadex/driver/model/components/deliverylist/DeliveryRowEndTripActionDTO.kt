/*
 * Wraps a DeliveryRowEndTripActionDataDTO as the data of a ComponentDTO and carries it through a
 * Parcel after the base component's fields.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The constructor is private, so instances come only from CREATOR.
 */
@Model
class DeliveryRowEndTripActionDTO private constructor(parcel: Parcel) : ComponentDTO<DeliveryRowEndTripActionDataDTO>(parcel) {

    /**
     * This runs after the ComponentDTO constructor, so data is read right after the base fields.
     * That is where writeToParcel puts it.
     */
    init {
        this.data = parcel.readParcelable<DeliveryRowEndTripActionDataDTO>(DeliveryRowEndTripActionDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "delivery_row_end_action_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryRowEndTripActionDTO> {
            override fun createFromParcel(parcel: Parcel): DeliveryRowEndTripActionDTO {
                return DeliveryRowEndTripActionDTO(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryRowEndTripActionDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

}
