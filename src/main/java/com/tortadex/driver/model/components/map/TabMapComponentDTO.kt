/*
 * Wraps a TabMapComponentDataDTO as component data and parcels it after the base ComponentDTO
 * fields, in the same order it is read back.
 */
package com.tortadex.driver.model.components.map

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TabMapComponentDTO private constructor(parcel: Parcel) : ComponentDTO<TabMapComponentDataDTO>(parcel) {

    /**
     * Runs after the base constructor, so the nested data follows the base fields in the parcel;
     * the class loader passed here is the one Parcel uses to find the nested class.
     */
    init {
        data = parcel.readParcelable(MapComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    override fun toString(): String {
        return "TabMapComponentDTO(data='$data') ${super.toString()}"
    }

    companion object {

        const val NAME = "tab_map_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<TabMapComponentDTO> {
            override fun createFromParcel(source: Parcel): TabMapComponentDTO {
                return TabMapComponentDTO(source)
            }

            override fun newArray(size: Int): Array<TabMapComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
