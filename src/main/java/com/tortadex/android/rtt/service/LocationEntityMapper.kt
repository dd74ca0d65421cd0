package com.tortadex.android.rtt.service

import android.location.Location
import android.os.Build
import com.tortadex.android.rtt.storage.model.LocationEntity

/**
 * A fix as the row stored for deviceId. Readings the fix does not have are stored as null.
 */
fun toLocationEntity(location: Location, deviceId: String): LocationEntity {
    val newer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    return LocationEntity(
        location.time,
        location.latitude,
        location.longitude,
        if (location.hasAltitude()) location.altitude else null,
        if (location.hasAccuracy()) location.accuracy else null,
        if (location.hasBearing()) location.bearing else null,
        if (newer && location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
        if (location.hasSpeed()) location.speed else null,
        if (newer && location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null,
        deviceId
    )
}
