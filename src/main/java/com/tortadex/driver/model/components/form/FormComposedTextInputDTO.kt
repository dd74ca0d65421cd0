/*
 * Carries a FormComposedTextInputDataDTO inside a parcelable ComponentDTO. The base constructor
 * reads the shared fields first, then the init block reads the payload, and writeToParcel writes
 * both in that same order.
 */
package com.tortadex.driver.model.components.form

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class FormComposedTextInputDTO private constructor(parcel: Parcel) :
    ComponentDTO<FormComposedTextInputDataDTO>(parcel) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "form_composed_text_input_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FormComposedTextInputDTO> {
            override fun createFromParcel(source: Parcel): FormComposedTextInputDTO {
                return FormComposedTextInputDTO(source)
            }

            override fun newArray(size: Int): Array<FormComposedTextInputDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // This runs after the superclass constructor, so the parcel cursor already sits past the
        // base fields that super.writeToParcel wrote.
        data = parcel.readParcelable(FormComposedTextInputDataDTO::class.java.classLoader)
    }
}
