/*
 * Holds location-update settings and writes them to a Parcel in a fixed order: update interval,
 * distance, priority, sync time, then the start/stop flag. createFromParcel reads the fields in
 * that same order, so the two methods must change together.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.android.rtt.location.LocationPriority
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Configurations(
    val minTimeBetweenUpdates: Long,
    val minDistanceBetweenUpdates: Float,
    val locationPriority: LocationPriority,
    val timeToSync: Long,
    val notifyStartAndStopEvent: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Configurations> {
        override fun createFromParcel(parcel: Parcel): Configurations {
            return Configurations(
                minTimeBetweenUpdates = parcel.readLong(),
                minDistanceBetweenUpdates = parcel.readFloat(),
                locationPriority = LocationPriority.valueOf(parcel.readString()!!),
                timeToSync = parcel.readLong(),
                notifyStartAndStopEvent = parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<Configurations?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.minTimeBetweenUpdates)
        out.writeFloat(this.minDistanceBetweenUpdates)
        out.writeString(this.locationPriority.name)
        out.writeLong(this.timeToSync)
        out.writeInt( if(this.notifyStartAndStopEvent) 1 else 0 )
    }
}
