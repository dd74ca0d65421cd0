/*
 * Holds a default map position and a list of child components for a tabbed map, parcelled after
 * the ComponentDataDTO base fields. defaultLocation is read and written first, then the component
 * list, so both sides must keep that order.
 */
package com.tortadex.driver.model.components.map

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.PositionDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readComponentList
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TabMapComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val defaultLocation: PositionDTO? = parcel.readParcelable(PositionDTO::class.java.classLoader)
    /**
     * Read with the readComponentList extension and written with writeList, so each child must be
     * a value writeList can store, such as a Parcelable component.
     */
    val values: List<ComponentDTO<ComponentDataDTO>> = parcel.readComponentList()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(defaultLocation, flags)
        dest.writeList(values)
    }

    override fun toString(): String {
        return "TabMapComponentDataDTO(defaultLocation=$defaultLocation, values=$values) ${super.toString()}"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabMapComponentDataDTO> {
            override fun createFromParcel(source: Parcel): TabMapComponentDataDTO {
                return TabMapComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<TabMapComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
