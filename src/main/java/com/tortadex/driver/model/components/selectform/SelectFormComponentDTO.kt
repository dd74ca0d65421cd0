/*
 * Wraps a `SelectFormComponentDataDTO` payload in a component that travels through a Parcel. The
 * superclass constructor and `writeToParcel` handle the shared component fields, and this class
 * appends the payload after them.
 */
package com.tortadex.driver.model.components.selectform

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SelectFormComponentDTO private constructor(parcel: Parcel) : ComponentDTO<SelectFormComponentDataDTO>(parcel) {
    companion object {
        /**
         * Identifier string for this component kind.
         */
        const val NAME = "form_select_and_text_input_component"
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectFormComponentDTO> {
            override fun createFromParcel(source: Parcel): SelectFormComponentDTO = SelectFormComponentDTO(source)
            override fun newArray(size: Int): Array<SelectFormComponentDTO?> = arrayOfNulls(size)
        }
    }
    /**
     * `init` runs after the superclass constructor has read its fields, so the payload is read
     * last. This mirrors the write at the end of `writeToParcel`. The companion object sits above
     * it but does not change that order.
     */
    init {
        data = parcel.readParcelable(SelectFormComponentDataDTO::class.java.classLoader)
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
