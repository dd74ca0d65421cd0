/*
 * Carries a triggered geofence's id, both LocationData values, facility, accuracy, sendDate and
 * optional events, null by default.
 */
package com.tortadex.stimulator.model.geofence

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TriggeredGeofenceData(
    val id: String,
    val geoLocation: LocationData,
    val userLocation: LocationData,
    val facilityId: String,
    val accuracy: Float,
    val sendDate: Long,
    val events: List<GeofenceEvent>? = null
)
