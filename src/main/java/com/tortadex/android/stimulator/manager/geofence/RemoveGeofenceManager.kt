package com.tortadex.android.stimulator.manager.geofence

import android.util.Log
import com.google.android.gms.location.GeofencingClient
import com.tortadex.android.stimulator.storage.GeofenceStorage
import kotlinx.coroutines.coroutineScope

internal class RemoveGeofenceManager {

    /**
     * Deletes every stored geofence whose id is not in excludedIds from both storage and the
     * geofencing client; an empty exclusion list removes all of them.
     */
    suspend fun execute(
        geofenceStorage: GeofenceStorage,
        geofencingClient: GeofencingClient,
        excludedIds: List<String>
    ) = coroutineScope {
        val storedGeofences = geofenceStorage.getGeofences().orEmpty()
        val idsToDelete = storedGeofences.filter { !excludedIds.contains(it.id) }
            .map { it.id }
        geofenceStorage.removeGeofences(idsToDelete)
        geofencingClient.removeGeofences(idsToDelete)
        Log.d("onRemoveGeofences", "Geofences successfully removed with ids: $idsToDelete")
    }
}
