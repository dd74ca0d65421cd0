/*
 * Holds one selectable action of a step: its label, value, type and owning step id, plus private
 * display data such as link, icon, view type, pop-up and description. All ten fields are parceled,
 * private ones included, as strings in declaration order, with popUp behind an int flag. StepList
 * writes and reads items through these methods directly.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class StepAction(
    private val id: String?,
    val label: String?,
    val value: String,
    private val link: String?,
    private val icon: String?,
    private val viewType: String?,
    val type: String?,
    private val popUp: PopUp?,
    private val description: String?,
    val stepId: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        // value is non-null, so createFromParcel reads it with !!. The third string read must
        // therefore stay value.
        out.writeString(value)
        out.writeString(link)
        out.writeString(icon)
        out.writeString(viewType)
        out.writeString(type)
        // 0 means no pop-up. 1 is followed by PopUp's own fields, which must be fully consumed
        // before description is read.
        if (popUp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            popUp.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeString(stepId)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StepAction> {
            override fun createFromParcel(parcel: Parcel) = StepAction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PopUp.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<StepAction?> = arrayOfNulls(size)
        }
    }
}
