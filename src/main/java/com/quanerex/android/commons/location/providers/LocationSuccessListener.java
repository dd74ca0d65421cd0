/*
 * Runs the success side of the GPS lookup as a chain of Play services tasks, where step chooses
 * how the result and the stored request are read. An availability result (step 0) goes either to
 * the settings check or to a last-known-location lookup. A settings success (step 1) starts a
 * cancellable current-location request. A last-location result (any other step) is published to
 * the provider's callback, or else the chain falls back to the settings check.
 */
package com.quanerex.android.commons.location.providers;

import android.location.Location;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A success listener for the Google Fused location API. It will return the location when available.
 */
public final class LocationSuccessListener implements OnSuccessListener {

    public final int step;
    public final GpsLocationProvider gpsProvider;
    /**
     * Holds a LocationRequest for steps 0 and 1 but a LocationAvailability for later steps, hence
     * their common parcelable base type; each case casts it back.
     */
    public final AbstractSafeParcelable request;

    public LocationSuccessListener(final GpsLocationProvider gpsProvider, AbstractSafeParcelable request, int step) {
        this.step = step;
        this.gpsProvider = gpsProvider;
        this.request = request;
    }

    @Override
    public void onSuccess(Object o) {
        switch (step) {
            case 0: // Availability
                LocationRequest locationRequest = (LocationRequest) request;
                LocationAvailability locationAvailability = (LocationAvailability) o;
                // When locationRequested is set, the cached last location is skipped and a fresh
                // fix is sought through the settings check.
                if (gpsProvider.locationRequested) {
                    gpsProvider.checkSettings(locationRequest);
                } else {
                    Task task = gpsProvider.fusedLocationClient.getLastLocation();
                    // The availability result travels as the next listener's request so the
                    // last-location step can check it; a failed lookup uses failure step 0, which
                    // restarts at the settings check with the default request.
                    task.addOnSuccessListener(new LocationSuccessListener(gpsProvider, locationAvailability, 2));
                    task.addOnFailureListener(new LocationFailureListener(gpsProvider, 0));
                }
                break;
            case 1: // Settings
                LocationRequest locationRequest_ = (LocationRequest) request;
                LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) o;
                // Cancel any pending request and keep a new token so stop() can cancel this one
                AtomicReference<CancellationTokenSource> cancellationState = gpsProvider.cancellationState;
                CancellationTokenSource previousSource = cancellationState.get();
                if (previousSource != null) {
                    previousSource.cancel();
                }
                cancellationState.set(new CancellationTokenSource());

                FusedLocationProviderClient locationClient = gpsProvider.fusedLocationClient;
                int priority = locationRequest_.getPriority();
                CancellationTokenSource ref = gpsProvider.cancellationState.get();
                // Only the request's priority reaches this call, not its intervals or update
                // count; a failure here takes failure step 2, which posts a NO_LOCATION error.
                Task currentLocationTask = locationClient.getCurrentLocation(priority, ref == null ? null : ref.getToken());
                currentLocationTask.addOnSuccessListener(new CurrentLocationListener(gpsProvider));
                currentLocationTask.addOnFailureListener(new LocationFailureListener(gpsProvider, 2));
                break;
            default: // Last known location
                LocationAvailability locationAvailability_ = (LocationAvailability) request;
                Location location = (Location) o;
                // Publishing needs all three checks to pass; a null location or unavailable status
                // falls back to the settings check with the default request.
                if (locationAvailability_ != null && locationAvailability_.isLocationAvailable() && location != null) {
                    gpsProvider.locationCallback.onLocation(new Geolocation(location, GeolocationProviders.GOOGLE));
                } else {
                    gpsProvider.checkSettings(gpsProvider.createDefaultRequest());
                }
                break;
        }

    }
}
