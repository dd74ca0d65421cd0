package com.quanerex.android.data_privacy_helper.libdataprivacy.handlers

import com.quanerex.android.data_privacy_helper.libdataprivacy.DiskCache
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GetGeoLocationsPreferencesResponse

/**
 * Handler for the geo location preferences requests.
 */
internal class DataPreferencesGeoLocationsHandler(
    private val diskCache: DiskCache
) {
    /**
     * Stores the user geo location preferences.
     * @return true if the operation was successful.
     */
    suspend fun saveGeoLocationsPreferences(geoLocations: GeoLocations): Boolean {
        // The manager's result is returned unchanged, so a false result comes from the manager,
        // not from this handler.
        return diskCache.geoLocationsManager.saveGeoLocationsPreferences(geoLocations)
    }

    /**
     * Obtains the user geo location preferences.
     * @return the preferences response.
     */
    suspend fun getGeoLocationsPreferences(): GetGeoLocationsPreferencesResponse? {
        // The result may be null and is passed straight from the manager; callers must handle that
        // case.
        return diskCache.geoLocationsManager.getGeoLocationsPreferences("")
    }
}
