/*
 * Stores geofences for the geofence catalog. Additions are merged onto the stored list,
 * deduplicated and capped at 100. Removals drop matching ids and rewrite the whole list.
 */
package com.tortadex.android.stimulator.storage

import com.google.gson.reflect.TypeToken
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs
import com.tortadex.stimulator.model.geofence.GeofenceData
import java.lang.reflect.Type

internal class GeofenceStorage: CatalogStorage<GeofenceData>(StimulatorCatalogs.geofenceCache) {
    suspend fun addGeofences(geofences: List<GeofenceData>): Boolean {
        val geofencesData = (getData() ?: emptyList()) + geofences    // Check if list doesn't exist
        // distinct() keeps the first equal entry, so a re-added geofence keeps its older place.
        // For example, 95 stored plus 10 new distinct entries gives 105, trimmed to the newest
        // 100.
        val geofencesDataClean = geofencesData.distinct().takeLast(100)  // Check if geofence exist in list
        return saveData(geofencesDataClean)
    }

    override fun getType(): Type {

        return object : TypeToken<List<GeofenceData>>() {}.type
    }

    /**
     * An empty id list returns before any read or write.
     */
    suspend fun removeGeofences(deletedIds: List<String>) {
        if (deletedIds.isEmpty()) {
            return
        }

        val originalGeofences = getData() ?: emptyList()  // This already returns List<GeofenceData>
        val updatedGeofences = originalGeofences.filter { it.id !in deletedIds }

        saveData(updatedGeofences)
    }

}
