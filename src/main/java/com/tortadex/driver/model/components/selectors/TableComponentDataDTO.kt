/*
 * Holds a list of selector components for a table and passes it through a Parcel after the base
 * fields.
 */
package com.tortadex.driver.model.components.selectors

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.components.selectors.subtype.SelectorComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TableComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * Each element is read with the `SelectorComponentDTO` class loader, which lets `readList`
     * find each element's concrete class. Because this is a `var`, the list can be replaced after
     * reading; if it is set to null, a null list is written.
     */
    var values: List<SelectorComponentDTO<Any>>? = parcel.run {
        val list = mutableListOf<SelectorComponentDTO<Any>>()
        readList(list, SelectorComponentDTO::class.java.classLoader)
        list
    }

    /**
     * The list goes after the super fields, matching the order in which the constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(values)
    }

    override fun toString(): String {
        return "TableComponentDataDTO(values=$values) ${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TableComponentDataDTO> {
            override fun createFromParcel(source: Parcel): TableComponentDataDTO = TableComponentDataDTO(source)
            override fun newArray(size: Int): Array<TableComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
