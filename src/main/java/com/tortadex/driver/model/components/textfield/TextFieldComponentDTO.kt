/*
 * Wraps a text field's data as a parcelable component: the base class handles its own fields, then
 * the init block and writeToParcel read and write the data object as one nested Parcelable, in
 * matching order.
 */
package com.tortadex.driver.model.components.textfield

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TextFieldComponentDTO private constructor(parcel: Parcel) :
    ComponentDTO<TextFieldComponentDataDTO>(parcel) {

    init {
        // Uses the data class's loader so the nested object can be rebuilt; a null written by
        // writeToParcel is read back here as null.
        data = parcel.readParcelable(TextFieldComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "text_field_input_component"

        @JvmField
        val CREATOR: Parcelable.Creator<TextFieldComponentDTO> = object : Parcelable.Creator<TextFieldComponentDTO> {
            override fun createFromParcel(source: Parcel): TextFieldComponentDTO {
                return TextFieldComponentDTO(source)
            }

            override fun newArray(size: Int): Array<TextFieldComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
