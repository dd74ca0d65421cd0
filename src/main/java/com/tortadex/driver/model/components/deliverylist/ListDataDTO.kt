/*
 * Holds the data for a list component as a parcelable DTO. It stores a focused row index, an
 * identifier for the focused row, a list of child components and a decorator style. Fields are
 * read from the parcel in declaration order and written back in the same order after the
 * superclass data.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readComponentList
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The constructor is private, so instances are created only from a Parcel through CREATOR.
 */
@Model
class ListDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val focusedRow: Int = parcel.readInt()

    val identificationFocusedRow: String? = parcel.readString()

    /**
     * readComponentList has to understand the layout produced by writeList in writeToParcel, or
     * the child components will not be rebuilt.
     */
    val values: List<ComponentDTO<ComponentDataDTO>> = parcel.readComponentList()

    val decoratorStyle: String? = parcel.readString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(focusedRow)
        parcel.writeString(identificationFocusedRow)
        parcel.writeList(values)
        parcel.writeString(decoratorStyle)
    }

    override fun toString() = "ListDataDTO(focusedRow=$focusedRow, identificationFocusedRow=$identificationFocusedRow, values=$values, decoratorStyle=$decoratorStyle) ${super.toString()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListDataDTO> {
            override fun createFromParcel(parcel: Parcel) = ListDataDTO(parcel)

            override fun newArray(size: Int): Array<ListDataDTO?> = arrayOfNulls(size)
        }
    }
}
