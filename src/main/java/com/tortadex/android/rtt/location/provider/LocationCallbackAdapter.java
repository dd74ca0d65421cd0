/*
 * Bridges Play services LocationCallback results to one of two consumers, chosen by callbackType
 * at construction. In the tracker branch, mocked fixes become MOCK_LOCATION_ENABLE errors for
 * every listener and real fixes with a positive timestamp become successes. The other branch
 * forwards the last location, tagged as GOOGLE, to the provider's callback when one is set, with
 * no filtering.
 */
package com.tortadex.android.rtt.location.provider;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.tortadex.android.rtt.location.LocationError;
import com.tortadex.android.rtt.location.LocationObserver;
import com.tortadex.android.rtt.location.LocationResultError;
import com.tortadex.android.rtt.location.LocationResultSuccess;
import com.quanerex.android.commons.location.LocationCallbackImpl;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import com.quanerex.android.commons.location.providers.GpsLocationProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashSet;

/**
 * Shared callback: type 0 feeds a {@link FusedLocationTracker}, type 1 a {@link GpsLocationProvider}.
 */
public final class LocationCallbackAdapter extends LocationCallback {
    /**
     * Any value other than 0 takes the default branch, which casts target to
     * GpsLocationProvider.
     */
    public int callbackType;
    /**
     * Held as Object because its real type depends on callbackType, and each branch casts it
     * accordingly.
     */
    public final Object target;

    public LocationCallbackAdapter(Object target, int callbackType) {
        this.callbackType = callbackType;
        this.target = target;
    }

    /**
     * Fixes the type at 1, which routes results through the default branch.
     */
    public LocationCallbackAdapter(GpsLocationProvider provider) {
        this(provider, 1);
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        switch (this.callbackType) {
            case 0:
                LandingUtils.checkParameterNotNull(locationResult, "locationResult");
                super.onLocationResult(locationResult);
                // A result without a last location is dropped without notifying any listener.
                if (locationResult.getLastLocation() != null) {
                    Location lastLocation = locationResult.getLastLocation();
                    LandingUtils.checkNotNull(lastLocation);
                    // The mock check runs first, so a mocked fix is never reported as a success
                    // whatever its time.
                    if (lastLocation.isFromMockProvider()) {
                        for (LocationObserver observer : (LinkedHashSet<LocationObserver>) ((FusedLocationTracker) this.target).listeners) {
                            LocationError error = LocationError.MOCK_LOCATION_ENABLE;
                            LocationResultError resultError = new LocationResultError(error);
                            observer.onLocationUpdate(resultError);
                        }
                    } else {
                        Location currentLocation = locationResult.getLastLocation();
                        LandingUtils.checkNotNull(currentLocation);
                        // A fix whose time is 0 or negative is discarded silently, producing
                        // neither a success nor an error.
                        if (currentLocation.getTime() > 0L) {
                            for (LocationObserver observer : (LinkedHashSet<LocationObserver>) ((FusedLocationTracker) this.target).listeners) {
                                Location observerLocation = locationResult.getLastLocation();
                                LandingUtils.checkNotNull(observerLocation);
                                // Each listener gets its own LocationResultSuccess, all wrapping
                                // the same Location instance.
                                LocationResultSuccess success = new LocationResultSuccess(observerLocation);
                                observer.onLocationUpdate(success);
                            }
                        }
                    }
                }
                return;
            default: {
                // The callback is read at delivery time, so setting or clearing it on the provider
                // affects the next result. With none set, the result is dropped.
                LocationCallbackImpl locationCallback = ((GpsLocationProvider) this.target).locationCallback;
                if (locationCallback != null) {
                    // This path has no mock or timestamp filter, and getLastLocation may return
                    // null here.
                    Location lastLocation = locationResult.getLastLocation();
                    GeolocationProviders providers = GeolocationProviders.GOOGLE;
                    locationCallback.onLocation(new Geolocation(lastLocation, providers));
                }
                return;
            }
        }
    }
}
