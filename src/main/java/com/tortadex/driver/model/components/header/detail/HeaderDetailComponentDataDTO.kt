/*
 * Holds a detail header's title, subtitle and description, plus a nested ActionComponentDataDTO,
 * all nullable. The fields are read in declaration order after the base class fields, and
 * writeToParcel writes them back in that same order.
 */
package com.tortadex.driver.model.components.header.detail

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HeaderDetailComponentDataDTO private constructor(parcel: Parcel) :
    ComponentDataDTO(parcel) {

    val title: String? = parcel.readString()
    val subtitle: String? = parcel.readString()
    val description: String? = parcel.readString()
    val action: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun toString(): String {
        // The output lists action before description, unlike the parcel order, so this text does
        // not reflect the wire layout; the base class string follows after a space.
        return "HeaderDetailComponentDataDTO{" +
                "title='" + title + '\''.toString() +
                ", subtitle='" + subtitle + '\''.toString() +
                ", action=" + action +
                ", description=" + description +
                '}'.toString() + " " + super.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        // action goes last, after the three strings, matching where its initializer reads it. A
        // null action is written and read back as null.
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderDetailComponentDataDTO> {
            override fun createFromParcel(source: Parcel): HeaderDetailComponentDataDTO {
                return HeaderDetailComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<HeaderDetailComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
