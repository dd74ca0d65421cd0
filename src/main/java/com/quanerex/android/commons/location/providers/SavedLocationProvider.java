package com.quanerex.android.commons.location.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerex.android.commons.location.LocationCallbackImpl;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import com.quanerex.android.commons.location.repositories.SavedLocationStorage;
import com.quanerex.android.commons.location.utils.LocationUtils;

/**
 * The Local Storage based LocationProvider of the manager.
 * <p>
 * It uses the {@link SavedLocationStorage} to get the user location returned from a previous location result.
 * The location is represented as a {@link Geolocation} which stores latitude, longitude and creation date.
 */
public final class SavedLocationProvider implements LocationProvider {

    public final SavedLocationStorage savedLocationStorage;

    public SavedLocationProvider(SavedLocationStorage savedLocationStorage) {
        this.savedLocationStorage = savedLocationStorage;
    }

    @Override
    public void start(@NonNull final Context context, @NonNull LocationCallbackImpl locationCallback) {
        String bssid = LocationUtils.getNetworkBssid(context);
        // With no BSSID the method returns without calling the callback, so the outcome comes only
        // from another source such as the timeout.
        if (bssid == null) return;

        // isRealBssid is not checked here, so any non-null BSSID is looked up in storage.
        Geolocation geolocation = savedLocationStorage.getLocation(bssid);

        if (geolocation == null) {
            // A missing entry is reported immediately, through the callback's first-result-wins
            // rule.
            locationCallback.onError(new GeolocationError(
                    GeolocationProviders.SAVED,
                    "Error obtaining location",
                    GeolocationErrorId.NO_LOCATION));
        } else {
            // The provider is overwritten to SAVED, whatever provider was stored with the
            // location.
            geolocation.setProvider(GeolocationProviders.SAVED);
            // Runs synchronously, so the callback fires on the caller's thread before start
            // returns.
            locationCallback.onLocation(geolocation);
        }
    }

    @Override
    public String toString() {
        return "SavedLocationProvider{" +
                "storage=" + savedLocationStorage +
                '}';
    }

    @Override
    public void stop() {
        //The location is read synchronously from storage, so there is no task to cancel.
    }
}
