package com.quanerex.android.commons.location.providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.tortadex.android.rtt.location.provider.LocationCallbackAdapter;
import java.util.concurrent.atomic.AtomicReference;
import com.quanerex.android.commons.location.LocationCallbackImpl;

/**
 * The GPS based LocationProvider of the manager.
 * <p>
 * It uses the GoogleApi service to obtain the GPS of the user device. The result is converted to
 * a Geolocation and posted to the {@link LocationCallbackImpl}
 */
public final class GpsLocationProvider implements LocationProvider {

    public final FusedLocationProviderClient fusedLocationClient;
    public final SettingsClient settingsClient;
    public final AtomicReference<CancellationTokenSource> cancellationState;

    public final boolean enabled;
    public boolean locationRequested;

    public final LocationCallbackAdapter updateListener;
    public LocationCallbackImpl locationCallback;
    public boolean active;
    public LocationRequest lastRequest = null;

    /**
     * Creates an instance of GpsLocationProvider with the required properties.
     *
     * @param cancellationState holder of the cancellation token source of the current location request.
     * @param settingsClient    the client used to check the device location settings.
     * @param locationClient    the client instance used to obtain the geolocation
     */
    public GpsLocationProvider(@NonNull final AtomicReference<CancellationTokenSource> cancellationState,
                               final SettingsClient settingsClient,
                               final FusedLocationProviderClient locationClient) {
        this.fusedLocationClient = locationClient;
        this.settingsClient = settingsClient;
        this.cancellationState = cancellationState;
        this.enabled = true;
        this.updateListener = new LocationCallbackAdapter(this);
    }

    /**
     * Checks the location availability and then attempts to get the location of the user.
     *
     * @param context          the application Context instance.
     * @param locationCallback the location callback instance to send the location to.
     */
    @Override
    public void start(@NonNull final Context context, @NonNull LocationCallbackImpl locationCallback) {
        // Listeners read locationCallback when their result arrives. Calling start again while an
        // earlier run is pending sends that earlier run's results to the new callback.
        this.locationCallback = locationCallback;
        active = false;
        // A previously set lastRequest takes precedence over the default request.
        LocationRequest locationRequest = lastRequest != null ? lastRequest : createDefaultRequest();

        // The flow starts with an availability check. Its success listener, step 0, decides
        // between the last location and a fresh fix.
        Task task = fusedLocationClient.getLocationAvailability();
        task.addOnSuccessListener(new LocationSuccessListener(this, locationRequest, 0));
        // A failed availability check goes on to the settings check with the same request.
        task.addOnFailureListener(e -> checkSettings(locationRequest));
    }

    /**
     * Cancels the pending current location request, if any.
     */
    @Override
    public void stop() {
        // Only the token source created after a successful settings check is cancelled. The
        // availability, last-location and settings tasks keep running.
        CancellationTokenSource ref = cancellationState.get();
        if (ref != null) {
            ref.cancel();
        }
    }

    /**
     * The method will validate the current location settings of the client device.
     * <p>
     * Uses OnSuccess and OnFailure listeners to determine if a new location should be attempted
     * to be obtained or if an error occurred.
     *
     * @param locationRequest the location request object capable of holding different location update modes.
     */
    public void checkSettings(@NonNull final LocationRequest locationRequest) {
        // The settings check covers just this one request. Its success listener issues the
        // current-location request with the request's priority.
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
        Task task = settingsClient.checkLocationSettings(locationSettingsRequest);
        task.addOnSuccessListener(new LocationSuccessListener(this, locationRequest, 1));
        task.addOnFailureListener(new LocationFailureListener(this, 1));
    }

    /**
     * Builds the default location request used to validate location settings and to
     * obtain an updated location.
     *
     * @return a {@link LocationRequest} with the desired attributes to determine in what way
     * we want to obtain location updates.
     */
    @NonNull
    public LocationRequest createDefaultRequest() {
        // Asks for a single update at balanced power accuracy. This priority is what the
        // current-location request uses.
        return new LocationRequest()
                .setNumUpdates(1)
                .setInterval(5000L)
                //Fastest interval limit the minimum time between location updates
                .setFastestInterval(10000L)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Override
    public String toString() {
        return "GpsLocationProvider{" +
                "fuseLocationProviderClient=" + fusedLocationClient +
                ", locationCallback=" + locationCallback +
                '}';
    }
}
