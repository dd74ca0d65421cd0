/*
 * A step event, tagged REMOVE_GEOFENCES in both its annotation and its constructor, that lists the
 * geofence IDs to remove.
 */
package com.tortadex.android.golf.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@StepEventType(eventType = "REMOVE_GEOFENCES")
data class RemoveGeofenceEvent(
    val geofenceIDs: List<String>
) : StepEvent("REMOVE_GEOFENCES")
