package com.tortadex.stimulator.model.geofence

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * A point of a triggered geofence report: the geofence's centre or the user's position.
 */
@Model
data class LocationData(
    val latitude: Double,
    val longitude: Double
)
