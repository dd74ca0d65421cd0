/*
 * A step event, tagged TRACK_GEOFENCES, that carries the geofences to track.
 */
package com.tortadex.android.golf.event

import com.tortadex.android.golf.event.geofence.GeofenceData
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = "TRACK_GEOFENCES")
data class TrackGeofenceEvent(
    val geofences: List<GeofenceData>,
    val removePrevious: Boolean = false
) : StepEvent("TRACK_GEOFENCES")
