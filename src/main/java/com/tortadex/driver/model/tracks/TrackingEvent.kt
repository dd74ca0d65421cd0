/*
 * Pairs optional tracking data with a flag saying whether it describes a page, and parcels both.
 * The TrackDTO is written first and the flag as a single byte, 1 for true and 0 for false.
 */
package com.tortadex.driver.model.tracks

import android.os.Parcel
import android.os.Parcelable

data class TrackingEvent (val trackDTO: TrackDTO?, val isPage: Boolean) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<TrackDTO>(TrackDTO::class.java.classLoader), parcel.readByte().toInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(trackDTO, flags)
        dest.writeByte(if (isPage) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingEvent> = object : Parcelable.Creator<TrackingEvent> {
            override fun createFromParcel(source: Parcel): TrackingEvent = TrackingEvent(source)

            override fun newArray(size: Int): Array<TrackingEvent?> = arrayOfNulls(size)
        }
    }
}
