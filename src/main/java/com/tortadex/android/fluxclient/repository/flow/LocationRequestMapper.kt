package com.tortadex.android.fluxclient.repository.flow

import android.location.Location
import com.tortadex.android.fluxclient.entities.LocationRequest

/**
 * The device location as the flux request sends it.
 */
object LocationRequestMapper {
    fun fromLocation(location: Location) =
        LocationRequest(location.latitude, location.longitude, location.accuracy, location.time)
}
