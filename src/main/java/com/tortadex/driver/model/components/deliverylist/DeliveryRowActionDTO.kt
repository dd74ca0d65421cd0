/*
 * Carries one component whose payload is a DeliveryRowActionDataDTO across a Parcel. Reading and
 * writing both handle the superclass part first and the payload second. CREATOR is the only way to
 * build an instance.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeliveryRowActionDTO private constructor(parcel: Parcel) :
    ComponentDTO<DeliveryRowActionDataDTO>(parcel) {

    init {
        // The loader is taken from the payload class. This read must follow the superclass fields,
        // matching the order in writeToParcel.
        data = parcel.readParcelable(DeliveryRowActionDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "delivery_row_action_component"
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRowActionDTO> =
            object : Parcelable.Creator<DeliveryRowActionDTO> {
                override fun createFromParcel(source: Parcel): DeliveryRowActionDTO {
                    return DeliveryRowActionDTO(source)
                }

                override fun newArray(size: Int): Array<DeliveryRowActionDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
