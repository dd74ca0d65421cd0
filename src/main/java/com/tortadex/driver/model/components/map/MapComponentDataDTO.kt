/*
 * Describes a map: an url, a longitude and latitude pair, an optional accuracy warning and an
 * optional indication action, all parcelled after the ComponentDataDTO base fields. Properties are
 * read in declaration order and writeToParcel writes the same order, so the two blocks must stay
 * aligned.
 */
package com.tortadex.driver.model.components.map

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.warning.WarningComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MapComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {

    val url: String? = parcel.readString()
    /**
     * Longitude is read before latitude, matching the write order; swapping only one side would
     * exchange the coordinates, so a point written as longitude -58.4, latitude -34.6 would read
     * back as longitude -34.6, latitude -58.4.
     */
    val longitude: Double = parcel.readDouble()
    val latitude: Double = parcel.readDouble()
    /**
     * Nested parcelables are nullable, and each is resolved with the class loader of its own type.
     */
    val accuracyWarning: WarningComponentDataDTO? = parcel.readParcelable(WarningComponentDataDTO::class.java.classLoader)
    val indicationAction: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(url)
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeParcelable(accuracyWarning, flags)
        dest.writeParcelable(indicationAction, flags)
    }

    override fun toString(): String {
        return "MapComponentDataDTO{url='$url', longitude='$longitude', latitude='$latitude', " +
                "accuracyWarning=$accuracyWarning, indicationAction=$indicationAction} ${super.toString()}"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MapComponentDataDTO> {
            override fun createFromParcel(source: Parcel): MapComponentDataDTO {
                return MapComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<MapComponentDataDTO?> {
                return arrayOfNulls(size)
            }

        }
    }
}
