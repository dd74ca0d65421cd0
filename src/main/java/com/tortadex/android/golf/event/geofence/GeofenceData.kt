/*
 * Describes one geofence: an id, a centre point, a radio value, a duration in minutes and what it
 * fires.
 */
package com.tortadex.android.golf.event.geofence

import com.tortadex.android.bravotracker.TracksDefinition
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GeofenceData(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radio: Float,
    val track: TracksDefinition?,
    val durationInMinutes: Long,
    val trigger: GeofenceTrigger = GeofenceTrigger.ENTER,
    val notification: GeofenceNotification?,
    val event: Map<String, Any>?
)
