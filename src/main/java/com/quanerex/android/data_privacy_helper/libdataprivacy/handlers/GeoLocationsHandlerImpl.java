/*
 * Holds a DiskCache and builds its DataPreferencesGeoLocationsManager lazily. ManagerInitializer
 * receives this handler and runs on the first getManager call; after that, the Lazy returns the
 * same instance.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.handlers;

import com.quanerex.android.data_privacy_helper.libdataprivacy.DiskCache;
import com.quanerex.android.data_privacy_helper.libdataprivacy.managers.DataPreferencesGeoLocationsManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeoLocationsHandlerImpl {
    public final DiskCache diskCache;
    public final Lazy manager$delegate;

    public GeoLocationsHandlerImpl() {
        DiskCache serializer = new DiskCache();
        this.diskCache = serializer;
        // Kotlin's lazy with no mode argument synchronizes the first initialization, so first
        // calls from several threads at once still create only one manager.
        this.manager$delegate = LazyKt.lazy(new ManagerInitializer(this));
    }

    public final DataPreferencesGeoLocationsManager getManager() {
        return (DataPreferencesGeoLocationsManager) manager$delegate.getValue();
    }
}
