/*
 * Holds one geofence's id, coordinates, radio, facility and minute limits; durationInsideInMinutes
 * defaults to 10, trigger to ENTER, events to null.
 */
package com.tortadex.stimulator.model.geofence

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GeofenceData(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radio: Float,
    val facilityId: String,
    val timeToExpireInMinutes: Long,
    val durationInsideInMinutes: Long = 10L,
    val trigger: GeofenceTrigger = GeofenceTrigger.ENTER,
    val events: List<GeofenceEvent>? = null
)
