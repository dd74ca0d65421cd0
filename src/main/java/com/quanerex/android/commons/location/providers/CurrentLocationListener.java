package com.quanerex.android.commons.location.providers;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;

/**
 * Receives the result of the current-location request of a {@link GpsLocationProvider}.
 */
public final class CurrentLocationListener implements OnSuccessListener<Location> {
    public final GpsLocationProvider gpsLocationProvider;

    public CurrentLocationListener(GpsLocationProvider gpsLocationProvider) {
        this.gpsLocationProvider = gpsLocationProvider;
    }

    @Override
    public void onSuccess(Location location) {
        // For a null location, a disabled or already active provider reports NO_LOCATION.
        // Otherwise it is marked active and asks for a single high-accuracy update, so a second
        // null reports the error instead of asking again.
        if (location == null) {
            if (!gpsLocationProvider.enabled || gpsLocationProvider.active) {
                gpsLocationProvider.locationCallback.onError(new GeolocationError(GeolocationProviders.GOOGLE, "Error obtaining location", GeolocationErrorId.NO_LOCATION));
                return;
            }
            gpsLocationProvider.active = true;
            gpsLocationProvider.checkSettings(new LocationRequest().setNumUpdates(1).setInterval(5000L).setFastestInterval(10000L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));
            return;
        }
        gpsLocationProvider.locationCallback.onLocation(new Geolocation(location, GeolocationProviders.GOOGLE));
    }
}
