/*
 * Wraps scanned-list row data as a component, reading the base component fields and then the row
 * data from a Parcel and writing them back in the same order.
 */
package com.tortadex.driver.model.components.list

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScannedListRowDTO private constructor(
    source: Parcel
): ComponentDTO<ScannedListRowDataDTO>(source) {

    /**
     * This runs right after the base constructor, so the row data follows the base fields in the
     * parcel.
     */
    init {
        data = source.readParcelable<ScannedListRowDataDTO>(ScannedListRowDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {
        const val NAME = "scanned_list_row_component"

        @JvmField
        val CREATOR: Parcelable.Creator<ScannedListRowDTO> = object : Parcelable.Creator<ScannedListRowDTO> {
            override fun createFromParcel(source: Parcel): ScannedListRowDTO = ScannedListRowDTO(source)
            override fun newArray(size: Int): Array<ScannedListRowDTO?> = arrayOfNulls(size)
        }
    }
}
