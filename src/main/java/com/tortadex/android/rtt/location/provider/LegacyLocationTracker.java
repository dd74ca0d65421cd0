/*
 * Location tracker built on the platform LocationManager. startUpdates chooses providers by
 * priority and registers one shared listener on each enabled provider, using the inherited
 * interval and minimum distance. It reports each disabled provider to the listeners as a
 * LOCATION_PROVIDER_DISABLE error. setBackgroundMode removes that listener from every provider at
 * once and may clear the listeners. The inherited active flag guards against registering twice.
 */
package com.tortadex.android.rtt.location.provider;

import android.app.Application;
import android.location.LocationManager;

import com.tortadex.android.rtt.location.LocationError;
import com.tortadex.android.rtt.location.LocationObserver;
import com.tortadex.android.rtt.location.LocationPriority;
import com.tortadex.android.rtt.location.LocationResultError;
import com.tortadex.android.rtt.location.LocationTracker;
import com.tortadex.android.rtt.service.LocationService;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashSet;

public final class LegacyLocationTracker extends LocationTracker {
    public LocationManager locationManager;
    public final ProviderLocationListener locationListener = new ProviderLocationListener(this);

    @Override // com.tortadex.android.rtt.location.LocationTracker
    public final void startUpdates(Application application) {
        // The manager is fetched on every call, even when already active. It must be set before
        // requestProviderUpdates or setBackgroundMode touch it.
        Object systemService = application.getSystemService(LocationManager.class);
        LandingUtils.checkNotNullValue(systemService, "{\n            context.ge\u2026er::class.java)\n        }");
        this.locationManager = (LocationManager) systemService;
        if (!this.active) {
            LocationPriority priority = this.priority;
            // Each higher priority adds providers on top of passive. For example,
            // BALANCED_POWER_ACCURACY asks for two providers; if network is disabled, listeners
            // get one error while passive still registers.
            switch (priority) {
                case HIGH_ACCURACY:
                    requestProviderUpdates("gps");
                    requestProviderUpdates("network");
                    requestProviderUpdates("passive");
                    break;
                case BALANCED_POWER_ACCURACY:
                    requestProviderUpdates("network");
                    requestProviderUpdates("passive");
                    break;
                case LOW_POWER:
                case NO_POWER:
                    requestProviderUpdates("passive");
                    break;
                default:
                    break;
            }
            // Active is set even when every requested provider was disabled and nothing was
            // registered, so a later startUpdates will not retry until setBackgroundMode resets
            // the flag.
            this.active = true;
        }
    }

    @Override // com.tortadex.android.rtt.location.LocationTracker
    public final void setBackgroundMode(boolean clearListeners) {
        if (this.active) {
            LocationManager locationManager = this.locationManager;
            if (locationManager != null) {
                // A single removeUpdates call detaches the shared listener from every provider it
                // was registered with.
                locationManager.removeUpdates(this.locationListener);
                this.active = false;
                if (clearListeners) {
                    this.listeners.clear();
                }
                return;
            }
            LandingUtils.throwUninitialized("locationManager");
            throw null;
        }
    }

    /**
     * Registers the shared listener for one provider when it is enabled. Otherwise each current
     * listener gets its own new error outcome instead of an exception.
     */
    public final void requestProviderUpdates(String provider) {
        LocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(provider)) {
                LocationManager sameManager = this.locationManager;
                if (sameManager != null) {
                    // The inherited interval and minimum distance are applied per provider, so
                    // every registered provider uses the same thresholds.
                    sameManager.requestLocationUpdates(provider, this.intervalMillis, this.minDistance, this.locationListener);
                } else {
                    LandingUtils.throwUninitialized("locationManager");
                    throw null;
                }
            } else {
                // Every listener must be a LocationService, because each one is cast to it before
                // delivery.
                for (LocationObserver observer : (LinkedHashSet<LocationObserver>) this.listeners) {
                    LocationResultError error = new LocationResultError(LocationError.LOCATION_PROVIDER_DISABLE);
                    ((LocationService) observer).onLocationUpdate(error);
                }
            }
        } else {
            LandingUtils.throwUninitialized("locationManager");
            throw null;
        }
    }
}
