package com.quanerex.android.commons.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationServices;
import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.location.model.GeolocationError;
import com.quanerex.android.commons.location.model.GeolocationErrorId;
import com.quanerex.android.commons.location.model.GeolocationProviders;
import com.quanerex.android.commons.location.providers.GpsLocationProvider;
import com.quanerex.android.commons.location.providers.LocationProvider;
import com.quanerex.android.commons.location.providers.SavedLocationProvider;
import com.quanerex.android.commons.location.repositories.SavedLocationStorage;
import com.quanerex.android.commons.location.utils.LocationFlag;
import com.quanerex.android.commons.location.utils.LocationUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manager used to obtain the device's approximate geolocation.
 * <p>
 * The manager should be used as a singleton. To use the manager call the static method
 * {@link GeolocationManager#getInstance(Context)}.
 * <p>
 * Location results are posted asynchronously through the greenrobot EventBus as a {@link Geolocation},
 * or as a {@link com.quanerex.android.commons.location.model.GeolocationError} when the location
 * could not be obtained.
 */
public final class GeolocationManager {

    public final SavedLocationStorage savedLocationStorage;
    public static GeolocationManager instance;
    public final LocationFlag options;
    public LocationProvider locationProvider = null;
    public Calendar calendar = Calendar.getInstance();

    public boolean enabled = true;

    /**
     * Lazily creates the single shared manager under the class lock, so concurrent first calls
     * cannot build two instances. Only the first caller's context is used; later contexts are
     * ignored.
     */
    public static GeolocationManager getInstance(@NonNull Context context) {
        synchronized(GeolocationManager.class) {
            if (instance == null) {
                instance = new GeolocationManager(context);
            }

            return instance;
        }
    }

    /**
     * used to validate if the user is in its saved location set.
     *
     * @param context the application Context instance
     * @return {@code true} if has saved location
     */
    public final boolean hasSavedLocation(@NonNull Context context) {
        String bssid = LocationUtils.getNetworkBssid(context);
        // Short-circuits, so storage is consulted only when the current BSSID passes isRealBssid.
        return LocationUtils.isRealBssid(bssid) && savedLocationStorage.loadLocation(bssid);
    }

    /**
     * used to obtain the user saved location.
     *
     * @param context the application Context instance
     * @return the {@link Geolocation} saved for the access point in range, or {@code null} if there is none
     */
    public Geolocation getSavedLocation(@NonNull Context context) {
        String bssid = LocationUtils.getNetworkBssid(context);
        // Same check as hasSavedLocation, so this returns non-null only when hasSavedLocation
        // would return true for the same network.
        if (LocationUtils.isRealBssid(bssid) && savedLocationStorage.loadLocation(bssid)) {
            return savedLocationStorage.getLocation(bssid);
        }
        return null;
    }

    @Override
    public String toString() {
        return "GeolocationManager{" +
                "savedLocationStorage=" + savedLocationStorage +
                '}';
    }

    public GeolocationManager(@NonNull Context context) {
        LocationFlag defaultOptions = new LocationFlag();
        defaultOptions.value = Boolean.TRUE;
        // Options are built from a defaults object with enabled set to TRUE, so a new manager
        // starts enabled.
        options = new LocationFlag(defaultOptions);
        savedLocationStorage = new SavedLocationStorage(context);
    }

    /**
     * @return a new GPS location provider instance.
     */
    @NonNull
    public final GpsLocationProvider createGpsProvider(@NonNull Context context) {
        // Each call builds a fresh provider with its own cancellation holder and clients, so
        // stopping one provider never cancels a request started by another.
        return new GpsLocationProvider(new AtomicReference<>(), LocationServices.getSettingsClient(context), LocationServices.getFusedLocationProviderClient(context));
    }

    /**
     * Starts a new location request whose outcome a {@link LocationCallbackImpl} publishes: the
     * location saved for the access point in range when {@code useSavedLocation} allows it and one
     * is saved, else a GPS fix when {@code useGps} allows it (an error after the two-minute
     * timeout), else a "no location" error. The GPS provider started is kept in locationProvider.
     */
    public final void refreshLocationFor(@NonNull Context context, boolean useSavedLocation, boolean useGps) {
        LocationCallbackImpl callback = new LocationCallbackImpl(context, savedLocationStorage);
        if (useSavedLocation && hasSavedLocation(context)) {
            new SavedLocationProvider(savedLocationStorage).start(context, callback);
        } else if (useGps) {
            locationProvider = createGpsProvider(context);
            new TimeoutManager(callback, locationProvider).start();
            locationProvider.start(context, callback);
        } else {
            callback.onError(new GeolocationError(GeolocationProviders.NO_PROVIDER, "Error obtaining location", GeolocationErrorId.NO_LOCATION));
        }
    }
}
