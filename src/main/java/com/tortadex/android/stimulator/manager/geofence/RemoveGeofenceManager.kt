/*
 * Unregisters every stored geofence whose id is not in an exclusion list, removing it both from
 * GeofenceStorage and from the Play services geofencing client. The Context entry reads the list
 * from the "exclude_ids" key and runs the suspend overload on Dispatchers.IO through
 * LandingUtils.runBlockingLoop.
 */
package com.tortadex.android.stimulator.manager.geofence

import android.content.Context
import android.util.Log
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices
import com.tortadex.android.stimulator.manager.StimulusManager
import com.tortadex.android.stimulator.storage.GeofenceStorage
import com.tortadex.android.stimulator.storage.getData
import com.quanerex.android.mlwebkit.landing.LandingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

internal class RemoveGeofenceManager : StimulusManager {

    /**
     * A null map, a missing "exclude_ids" key or a non-List value all become an empty list. A new
     * GeofenceStorage and a client for this context are created on every call.
     */
    override fun execute(context: Context, data: Map<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val excludeIds = data?.get("exclude_ids") as? List<String> ?: emptyList()
        LandingUtils.runBlockingLoop(Dispatchers.IO) {
            execute(GeofenceStorage(), LocationServices.getGeofencingClient(context), excludeIds)
        }
    }

    suspend fun execute(
        geofenceStorage: GeofenceStorage,
        geofencingClient: GeofencingClient,
        excludedIds: List<String>
    ) = coroutineScope {
        val storedGeofences = geofenceStorage.getData().orEmpty()
        // For example, stored ids a, b and c with exclude_ids [b] give idsToDelete [a, c]. An
        // empty exclusion list deletes every stored id.
        val idsToDelete = storedGeofences.filter { !excludedIds.contains(it.id) }
            .map { it.id }
        geofenceStorage.removeGeofences(idsToDelete)
        // Storage is changed before the client removal is requested, and the client task is not
        // awaited.
        geofencingClient.removeGeofences(idsToDelete)
        Log.d("onRemoveGeofences", "Geofences successfully removed with ids: $idsToDelete")
    }
}
