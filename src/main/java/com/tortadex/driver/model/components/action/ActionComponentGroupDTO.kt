/*
 * Parcels a component whose payload is a group of up to three actions. It writes the base
 * ComponentDTO fields and then the payload, and reads them back in the same order.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ActionComponentGroupDTO : ComponentDTO<ActionComponentGroupDataDTO> {

    constructor(parcel: Parcel) : super(parcel) {
        // The class loader passed here only locates the nested CREATOR. A null payload written by
        // writeParcelable reads back as null.
        this.data = parcel.readParcelable(ActionComponentGroupDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(data, flags)
    }


    companion object {

        const val NAME = "action_group_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionComponentGroupDTO> {
            override fun createFromParcel(source: Parcel) = ActionComponentGroupDTO(source)

            override fun newArray(size: Int): Array<ActionComponentGroupDTO?> = arrayOfNulls(size)
        }
    }
}
