/*
 * Holds a geofence: a center point, a radius, an expiry and optional notification and track data.
 * Each property is initialized in declaration order straight from the Parcel given to the private
 * constructor, which CREATOR calls. writeToParcel must therefore write the same types in the same
 * order for a round trip to restore every field.
 */
package com.tortadex.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.tracks.TrackDTO
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DriverGeofence private constructor(parcel: Parcel) : MeliParcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverGeofence> {
            override fun createFromParcel(source: Parcel): DriverGeofence = DriverGeofence(source)
            override fun newArray(size: Int) = arrayOfNulls<DriverGeofence>(size)
        }
    }

    /**
     * Each read consumes the next value in the parcel, so reordering these properties changes what
     * each one receives.
     */
    val id: String? = parcel.readString()
    val latitude: Double = parcel.readDouble()
    val longitude: Double = parcel.readDouble()
    val radiusInMeters: Int = parcel.readInt()
    val expirationInHours: Int = parcel.readInt()
    /**
     * Nested parcelables are read with their own class loaders so that their classes can be
     * resolved; either may be null.
     */
    val nearNotification: DriverNotification? = parcel.readParcelable<DriverNotification>(
        DriverNotification::class.java.classLoader
    )
    val tracks: TrackDTO? = parcel.readParcelable<TrackDTO>(
        TrackDTO::class.java.classLoader
    )

    /**
     * Equality compares every field except tracks, so two geofences that differ only in tracks are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DriverGeofence

        if (id != other.id) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (radiusInMeters != other.radiusInMeters) return false
        if (expirationInHours != other.expirationInHours) return false
        if (nearNotification != other.nearNotification) return false

        return true
    }

    /**
     * Combines the same fields as equals with the multiplier 31 and leaves out tracks, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + radiusInMeters
        result = 31 * result + expirationInHours
        result = 31 * result + (nearNotification?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DriverGeofence(id=$id, latitude=$latitude, longitude=$longitude, radiusInMeters=$radiusInMeters, expirationInHours=$expirationInHours, nearNotification=$nearNotification, tracks=$tracks)"
    }

    /**
     * Mirrors the property order: a string, two doubles, two ints, then the two parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeDouble(latitude)
        writeDouble(longitude)
        writeInt(radiusInMeters)
        writeInt(expirationInHours)
        writeParcelable(nearNotification, flags)
        writeParcelable(tracks, flags)
    }
}
