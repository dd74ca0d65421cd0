/*
 * Predicate that is true for any GeofenceData whose id appears in the given id list.
 */
package com.tortadex.android.fluxclient.datasource.geofence

import com.tortadex.android.golf.event.geofence.GeofenceData

class RemoveGeofencerFilter(private val ids: List<String>) : (GeofenceData) -> Boolean {

    override fun invoke(geofenceData: GeofenceData): Boolean {
        return ids.contains(geofenceData.id)
    }
}
