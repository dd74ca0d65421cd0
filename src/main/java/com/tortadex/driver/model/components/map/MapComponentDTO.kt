/*
 * Wraps a MapComponentDataDTO as the data of a ComponentDTO and parcels it after the base
 * component fields. toString prints the nested data followed by the base class text.
 */
package com.tortadex.driver.model.components.map

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MapComponentDTO private constructor(parcel: Parcel) : ComponentDTO<MapComponentDataDTO>(parcel) {

    init {
        // Reads after the superclass constructor has consumed its fields; a null data written by
        // writeToParcel reads back as null.
        data = parcel.readParcelable(MapComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    override fun toString(): String {
        return "MapComponentDTO(data='$data') ${super.toString()}"
    }

    companion object {

        const val NAME = "map_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<MapComponentDTO> {
            override fun createFromParcel(source: Parcel): MapComponentDTO {
                return MapComponentDTO(source)
            }

            override fun newArray(size: Int): Array<MapComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
