/*
 * Receives platform LocationManager fixes for a LegacyLocationTracker and turns each one into an
 * outcome for that tracker's listeners. It uses the same filter as the fused path: mocked fixes
 * become MOCK_LOCATION_ENABLE errors, fixes with a positive time become successes, and anything
 * else is dropped. The provider enable, disable and status callbacks only check their arguments
 * and notify no one.
 */
package com.tortadex.android.rtt.location.provider;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.tortadex.android.rtt.location.LocationError;
import com.tortadex.android.rtt.location.LocationObserver;
import com.tortadex.android.rtt.location.LocationResultError;
import com.tortadex.android.rtt.location.LocationResultSuccess;
import com.tortadex.android.rtt.location.LocationTracker;
import com.tortadex.android.rtt.service.LocationService;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashSet;

public final class ProviderLocationListener implements LocationListener {
    public final LegacyLocationTracker tracker;

    public ProviderLocationListener(LegacyLocationTracker legacyLocationTracker) {
        this.tracker = legacyLocationTracker;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        LandingUtils.checkParameterNotNull(location, "p0");
        // The copy gives listeners a Location separate from the instance the platform passed in.
        // All listeners share this one copy.
        Location locationCopy = new Location(location);
        LocationTracker tracker = this.tracker;
        // The mock test comes before the time test, so a mocked fix is always reported as an
        // error.
        if (locationCopy.isFromMockProvider()) {
            for (LocationObserver observer : (LinkedHashSet<LocationObserver>) tracker.listeners) {
                LocationResultError error = new LocationResultError(LocationError.MOCK_LOCATION_ENABLE);
                ((LocationService) observer).onLocationUpdate(error);
            }
        } else if (locationCopy.getTime() > 0) {
            for (LocationObserver observer : (LinkedHashSet<LocationObserver>) tracker.listeners) {
                LocationResultSuccess success = new LocationResultSuccess(locationCopy);
                ((LocationService) observer).onLocationUpdate(success);
            }
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        // A provider being disabled after registration is not reported. Only providers found
        // disabled at start produce LOCATION_PROVIDER_DISABLE.
        LandingUtils.checkParameterNotNull(provider, "provider");
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        LandingUtils.checkParameterNotNull(provider, "provider");
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        LandingUtils.checkParameterNotNull(provider, "provider");
        LandingUtils.checkParameterNotNull(extras, "extras");
    }
}
