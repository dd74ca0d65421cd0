/*
 * Offers the geolocation preference operations of the DiskCache manager as blocking calls. Each
 * method runs the manager's suspend function inside LandingUtils.runBlocking and casts the Object
 * it gets back to the expected type.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.handlers;

import com.quanerex.android.data_privacy_helper.libdataprivacy.DiskCache;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeoLocations;
import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GetGeoLocationsPreferencesResponse;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DataPreferencesGeoLocationsHandler {
    public final DiskCache diskCache;

    public DataPreferencesGeoLocationsHandler() {
        DiskCache serializer = new DiskCache();
        this.diskCache = serializer;
    }

    /**
     * Blocks the calling thread until the manager's save completes, then returns that result cast
     * to Boolean.
     */
    public final Boolean saveGeoLocationsPreferences(final GeoLocations geoLocations) {
        return (Boolean) LandingUtils.runBlocking(
                (scope, continuation) -> diskCache.getGeoLocationsManager().saveGeoLocationsPreferences(geoLocations, continuation));
    }

    /**
     * Follows the same blocking pattern as the save, with the result cast to the response type.
     */
    public final GetGeoLocationsPreferencesResponse getGeoLocationsPreferences() {
        return (GetGeoLocationsPreferencesResponse) LandingUtils.runBlocking(
                (scope, continuation) -> diskCache.getGeoLocationsManager().getGeoLocationsPreferences("", continuation));
    }

}
