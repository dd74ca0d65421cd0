package com.quanerex.android.data_privacy_helper.libdataprivacy.handlers

import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.DataPreferencesGeoLocationsManager

/**
 * Supplies the DataPreferencesGeoLocationsManager of the given handler.
 * @param handler The GeoLocationsHandlerImpl instance used to access the disk cache.
 */
internal class ManagerInitializer(
    private val handler: GeoLocationsHandlerImpl
) : () -> DataPreferencesGeoLocationsManager {
    override fun invoke(): DataPreferencesGeoLocationsManager {
        // The manager is looked up through the handler on every call, so no manager reference is
        // kept here.
        return handler.diskCache.geoLocationsManager
    }
}
