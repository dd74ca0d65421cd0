/*
 * An action selected for JSON whose id is "confirm_tooltip_action". It writes nothing beyond
 * ActionComponentDataDTO's fields, and its own CREATOR preserves this subtype when it is read back
 * from a parcel.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ConfirmTooltipActionDTO : ActionComponentDataDTO {

    val parcel: Parcel

    /**
     * The constructor is private, so parcel reads go through CREATOR; all fields come from the
     * superclass constructor.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.parcel = parcel
    }

    override fun toString(): String {
        return "ConfirmTooltipActionDTO()${super.toString()}"
    }

    companion object {
        const val NAME = "confirm_tooltip_action"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmTooltipActionDTO> {
            override fun createFromParcel(source: Parcel) = ConfirmTooltipActionDTO(source)

            override fun newArray(size: Int): Array<ConfirmTooltipActionDTO?> = arrayOfNulls(size)
        }
    }
}
