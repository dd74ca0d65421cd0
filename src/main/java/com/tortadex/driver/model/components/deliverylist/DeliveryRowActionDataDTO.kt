/*
 * Wraps a single nullable action and moves it through a Parcel after the superclass part. The
 * action initializer runs once the superclass constructor has its turn with the parcel.
 * writeToParcel writes super first and the action second, keeping the same layout.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DeliveryRowActionDataDTO private constructor(parcel: Parcel) :
    ComponentDataDTO(parcel) {
    val action: ActionComponentDataDTO? =
        parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    /**
     * The output ends with the superclass text right after the closing brace. For example, it
     * gives DeliveryRowActionDataDTO{action=null} followed by whatever the superclass returns.
     */
    override fun toString(): String {
        return "DeliveryRowActionDataDTO{" +
            "action=" + action +
            "}" + super.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRowActionDataDTO> = object : Parcelable.Creator<DeliveryRowActionDataDTO> {
            override fun createFromParcel(source: Parcel): DeliveryRowActionDataDTO {
                return DeliveryRowActionDataDTO(source)
            }

            override fun newArray(size: Int): Array<DeliveryRowActionDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
