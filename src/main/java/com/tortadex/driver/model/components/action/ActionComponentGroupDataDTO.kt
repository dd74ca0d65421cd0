/*
 * Holds three optional action slots for a group component and parcels them after the base
 * ComponentDataDTO fields, in first, second, third order on both sides.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ActionComponentGroupDataDTO : ComponentDataDTO {

    val actionFirst: ActionComponentDataDTO?
    val actionSecond: ActionComponentDataDTO?
    val actionThird: ActionComponentDataDTO?

    constructor(parcel: Parcel) : super(parcel) {
        // Each slot is written with writeParcelable, which records the concrete class, so a slot
        // can come back as a subclass such as CallActionDTO or stay null. Swapping these three
        // lines without also swapping the writes would put actions in the wrong slots.
        this.actionFirst = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
        this.actionSecond = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
        this.actionThird = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(actionFirst, flags)
        dest.writeParcelable(actionSecond, flags)
        dest.writeParcelable(actionThird, flags)
    }

    override fun toString(): String {
        return "ActionComponentGroupDataDTO(actionFirst=$actionFirst, actionSecond=$actionSecond, actionThird=$actionThird)${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionComponentGroupDataDTO> {
            override fun createFromParcel(source: Parcel) = ActionComponentGroupDataDTO(source)

            override fun newArray(size: Int): Array<ActionComponentGroupDataDTO?> = arrayOfNulls(size)
        }
    }
}
