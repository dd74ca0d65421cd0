/*
 * Pairs a callback that tracks geofences with one that removes them.
 */
package com.tortadex.android.golf.event

data class GeofenceService(
    val track: (TrackGeofenceEvent) -> Unit,
    val remove: (RemoveGeofenceEvent) -> Unit
)
