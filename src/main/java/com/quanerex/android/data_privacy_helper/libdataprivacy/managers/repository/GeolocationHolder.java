/*
 * Keeps one shared holder whose public, mutable geolocationData field callers read and write
 * directly; getInstance creates the holder lazily on its first call.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.managers.repository;

import com.quanerex.android.data_privacy_helper.libdataprivacy.models.GeolocationData;

public final class GeolocationHolder {
    public static GeolocationHolder instance;
    public GeolocationData geolocationData;

    /**
     * Creates the shared instance on first use.
     */
    public static GeolocationHolder getInstance() {
        // Later calls skip this branch and return the same object.
        if (instance == null) {
            instance = new GeolocationHolder();
        }
        return instance;
    }
}
