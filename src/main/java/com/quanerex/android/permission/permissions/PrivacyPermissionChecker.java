/*
 * Reads a boolean geolocation flag from the preferences handler that each checker creates for
 * itself.
 */
package com.quanerex.android.permission.permissions;

import com.quanerex.android.data_privacy_helper.libdataprivacy.handlers.DataPreferencesGeoLocationsHandler;

public final class PrivacyPermissionChecker {

    public DataPreferencesGeoLocationsHandler privacyHandler;

    public PrivacyPermissionChecker() {
        this.privacyHandler = new DataPreferencesGeoLocationsHandler();
    }

    public final boolean isGeolocationEnabled() {
        // Any exception along the call chain, including one from a null at any step, makes the
        // result false.
        try {
            return this.privacyHandler.getGeoLocationsPreferences().getGeolocations().getGlgeneral();
        } catch (Exception ignored) {
            return false;
        }
    }
}
