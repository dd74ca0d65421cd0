package com.tortadex.android.stimulator.manager

import com.tortadex.android.stimulator.manager.geofence.RemoveGeofenceManager
import com.tortadex.android.stimulator.manager.geofence.TrackGeofenceManager
import com.tortadex.stimulator.model.enums.EventType

/**
 * Picks the manager that runs a stimulus event of the given type.
 */
internal class StimulusManagerFactory {
    fun getManager(type: EventType): StimulusManager = when (type) {
        EventType.TRACK_GEOFENCES -> TrackGeofenceManager()
        EventType.REMOVE_GEOFENCES -> RemoveGeofenceManager()
        EventType.REFRESH -> RefreshManager()
    }
}
