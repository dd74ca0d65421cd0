/*
 * Holds the id for a switch-data condition on top of the fields of ConditionDataDTO, and
 * round-trips them through a Parcel. writeToParcel writes the parent's fields before id, and the
 * Parcel constructor reads them in the same order, so reordering either side would shift every
 * later value.
 */
package com.tortadex.driver.model.condition.switchdatacondition

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.condition.ConditionDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SwitchDataConditionDataDTO : ConditionDataDTO {
    @JvmField
    val id: String?

    constructor(parcel: Parcel) : super(parcel) {
        // readString yields null when null was written, which is why id is nullable.
        id = parcel.readString()
    }

    override fun toString(): String {
        return "SwitchDataConditionDataDTO(id=$id) ${super.toString()}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(id)
    }

    fun getId() = id

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchDataConditionDataDTO> {
            override fun createFromParcel(source: Parcel): SwitchDataConditionDataDTO {
                return SwitchDataConditionDataDTO(source)
            }

            override fun newArray(size: Int): Array<SwitchDataConditionDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
