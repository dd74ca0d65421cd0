/*
 * Holds a target point, a distance, a timeout and a comparison type for a location condition, and
 * parcels them after the empty base data in declaration order.
 */
package com.tortadex.driver.model.condition.actioncondition

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.condition.ConditionDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class LocationConditionDataDTO(parcel: Parcel) : ConditionDataDTO(parcel) {
    /**
     * Property initializers run top to bottom after the base constructor, so this read order must
     * match writeToParcel exactly.
     */
    val latitude: Double = parcel.readDouble()

    val longitude: Double = parcel.readDouble()

    val distance: Double = parcel.readDouble()

    var timeOutLocation: Int = parcel.readInt()

    /**
     * Stored as the enum ordinal, so 0 gives GTE and 1 gives LTE; any other integer throws
     * ArrayIndexOutOfBoundsException, and reordering the constants changes what an ordinal means.
     */
    val comparisonType = ComparisonType.values()[parcel.readInt()]

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(distance)
        dest.writeInt(timeOutLocation)
        dest.writeInt(comparisonType.ordinal)
    }

    override fun toString(): String = "LocationConditionDataDTO(" +
            "latitude=$latitude, longitude=$longitude, distance=$distance, timeOutLocation=$timeOutLocation, " +
            "comparisonType=$comparisonType) ${super.toString()}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationConditionDataDTO> = object : Parcelable.Creator<LocationConditionDataDTO> {
            override fun createFromParcel(source: Parcel): LocationConditionDataDTO = LocationConditionDataDTO(source)

            override fun newArray(size: Int): Array<LocationConditionDataDTO?> = arrayOfNulls(size)
        }
    }

    @Model
    enum class ComparisonType {
        GTE, LTE
    }
}
