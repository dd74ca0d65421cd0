/*
 * A radio-row selector component whose payload is a `RadioRowDataDTO`. The payload follows the
 * shared selector fields in the parcel.
 */
package com.tortadex.driver.model.components.selectors.subtype

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RadioRowDTO private constructor(parcel: Parcel): SelectorComponentDTO<RadioRowDataDTO>(parcel) {
    companion object {
        /**
         * Identifier string for this row kind.
         */
        const val RADIO_NAME = "simple_row_radio"
        @JvmField
        val CREATOR = object : Parcelable.Creator<RadioRowDTO> {
            override fun createFromParcel(source: Parcel) = RadioRowDTO(source)
            override fun newArray(size: Int): Array<RadioRowDTO?> = arrayOfNulls(size)
        }
    }
    /**
     * Runs after the superclass has read its fields. The concrete payload class comes from the
     * parcel itself, located through the `SelectorComponentDTO` class loader.
     */
    init {
        data = parcel.readParcelable(SelectorComponentDTO::class.java.classLoader)
    }

    /**
     * The payload is written last, in the same position the `init` block reads it from.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }
}
