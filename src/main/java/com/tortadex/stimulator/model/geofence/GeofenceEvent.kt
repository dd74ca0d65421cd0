/*
 * Pairs an event type string with an optional data map, null by default.
 */
package com.tortadex.stimulator.model.geofence

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class GeofenceEvent(
    val type: String,
    val data: Map<String, Any>? = null
)
