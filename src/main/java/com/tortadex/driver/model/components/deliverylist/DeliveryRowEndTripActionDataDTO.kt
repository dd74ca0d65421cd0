/*
 * Carries one optional ActionComponentDataDTO as component data, reading and writing it after the
 * fields handled by ComponentDataDTO.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeliveryRowEndTripActionDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * A null action is allowed, because readParcelable gives back null when null was written.
     */
    val action: ActionComponentDataDTO? =
        parcel.readParcelable<ActionComponentDataDTO>(ActionComponentDataDTO::class.java.classLoader)

    /**
     * Appends the base class text after this class's own field.
     */
    override fun toString(): String {
        return "DeliveryRowEndTripActionDataDTO{" +
                "action=" + this.action +
                "}" + super.toString()
    }

    /**
     * Base fields go first and the action last, mirroring the constructor; any other order would
     * misread the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryRowEndTripActionDataDTO> {
            override fun createFromParcel(parcel: Parcel): DeliveryRowEndTripActionDataDTO {
                return DeliveryRowEndTripActionDataDTO(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryRowEndTripActionDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
