/*
 * An action selected for JSON whose id is "confirm_modal_action". It adds nothing to the parcel
 * beyond ActionComponentDataDTO's fields, and its own CREATOR keeps the type when it is read back.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ConfirmModalActionDTO : ActionComponentDataDTO {

    val parcel: Parcel

    /**
     * Only CREATOR can call this private constructor; the superclass reads every field.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.parcel = parcel
    }

    override fun toString(): String {
        return "ConfirmModalActionDTO()${super.toString()}"
    }

    companion object {
        const val NAME = "confirm_modal_action"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmModalActionDTO> {
            override fun createFromParcel(source: Parcel) = ConfirmModalActionDTO(source)

            override fun newArray(size: Int): Array<ConfirmModalActionDTO?> = arrayOfNulls(size)
        }
    }
}
