/*
 * Parcels a component whose payload is an ActionComponentDataDTO. The base ComponentDTO fields go
 * first, then the payload as one nested parcelable, and the reading constructor consumes them in
 * that same order.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class ActionComponentDTO : ComponentDTO<ActionComponentDataDTO> {

    constructor(parcel: Parcel) : super(parcel) {
        // readParcelable returns null when a null payload was written, and restores a payload
        // subclass such as CallActionDTO through that subclass's own CREATOR.
        this.data = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "action_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionComponentDTO> {
            override fun createFromParcel(source: Parcel) = ActionComponentDTO(source)

            override fun newArray(size: Int): Array<ActionComponentDTO?> = arrayOfNulls(size)
        }
    }
}
