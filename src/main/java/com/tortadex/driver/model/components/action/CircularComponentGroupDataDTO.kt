/*
 * Holds an optional title and three optional action slots for a circular group, parcelled after
 * the base ComponentDataDTO fields. Unlike ActionComponentGroupDataDTO, the title string comes
 * before the actions, so the two layouts are not interchangeable.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CircularComponentGroupDataDTO : ComponentDataDTO {

    val title: String?
    val actionFirst: ActionComponentDataDTO?
    val actionSecond: ActionComponentDataDTO?
    val actionThird: ActionComponentDataDTO?

    constructor(parcel: Parcel) : super(parcel) {
        // title must be read first, matching writeToParcel; any of these four values may be null.
        this.title = parcel.readString()
        // Each action is restored as whatever concrete class was written, for example a
        // ConfirmModalActionDTO, because readParcelable looks up the CREATOR of the stored class.
        this.actionFirst = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
        this.actionSecond = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
        this.actionThird = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeString(title)
        dest.writeParcelable(actionFirst, flags)
        dest.writeParcelable(actionSecond, flags)
        dest.writeParcelable(actionThird, flags)
    }

    override fun toString(): String {
        return "CircularComponentGroupDataDTO(title=$title, actionFirst=$actionFirst, actionSecond=$actionSecond, actionThird=$actionThird)${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CircularComponentGroupDataDTO> {
            override fun createFromParcel(source: Parcel) = CircularComponentGroupDataDTO(source)

            override fun newArray(size: Int): Array<CircularComponentGroupDataDTO?> =
                arrayOfNulls(size)
        }
    }
}
