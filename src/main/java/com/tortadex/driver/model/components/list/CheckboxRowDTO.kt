/*
 * Checkbox row component model. The ComponentDTO base constructor reads its own fields from the
 * Parcel first, and then the CheckboxRowDataDTO payload is read into data. writeToParcel writes
 * them back in the same order.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class CheckboxRowDTO private constructor(parcel: Parcel) : ComponentDTO<CheckboxRowDataDTO>(parcel) {

    init {
        // This runs after the superclass constructor, so the payload must follow the base fields
        // in the stream. A null payload written by writeParcelable reads back as null.
        data = parcel.readParcelable(CheckboxRowDataDTO::class.java.classLoader)
    }

    companion object {
        const val NAME = "checkbox_input_component"

        @JvmField
        val CREATOR: Parcelable.Creator<CheckboxRowDTO> = object : Parcelable.Creator<CheckboxRowDTO> {
            override fun createFromParcel(source: Parcel): CheckboxRowDTO {
                return CheckboxRowDTO(source)
            }

            override fun newArray(size: Int): Array<CheckboxRowDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

}
