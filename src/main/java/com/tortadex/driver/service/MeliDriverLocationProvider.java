/*
 * Gets one device position, or a stream of them, through the fused location client and reports
 * each result or failure to a LocationListener. obtainCurrentLocation checks Play services and
 * fine-location permission, creates the client, then asks for the last known location. The success
 * listener lets the strategy decide whether that cached fix is enough or live updates are needed.
 * When updates are needed it registers a LocationCallback and, unless the timeout is zero, posts a
 * timer that reports a time-out and stops the updates. The client, callback, handler and runnable
 * are shared fields that stopLocationUpdates reads, and each new request overwrites them.
 */
package com.tortadex.driver.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.util.GooglePlayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class MeliDriverLocationProvider {

    /**
     * Milliseconds the two-argument obtainCurrentLocation waits for live updates before it reports
     * WAITING_TIME_OUT.
     */
    public static final int DEFAULT_WAITING_TIME = 2000;
    /**
     * Passing this as the timeout posts no timer, so updates run until the callback or the caller
     * stops them.
     */
    public static final int INDETERMINATED_WAITING_TIME = 0;
    public static final String ALLOW_MOCK_LOCATION_ENABLE = "0";
    /**
     * Set only when live updates are requested; stopLocationUpdates uses it to unregister from the
     * client.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * The handler and runnable exist only after a nonzero timeout was used, and both are needed to
     * cancel the pending time-out.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Builds the request passed to requestLocationUpdates and, through updateEnable, decides
     * whether updates go on after the first result.
     */
    private LocationRequestFactory requestFactory;
    /**
     * Decides from the last known location whether a fresh fix must be requested;
     * setLocationStrategy can replace it.
     */
    private MeliDriverLocationStrategy locationStrategy = new MeliDriverLocationDefaultStrategy();

    /**
     * String constants marked by a source-only annotation, naming the error types LocationError
     * accepts; nothing of the annotation is kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationErrorType {
        String WAITING_TIME_OUT = "WAITING_TIME_OUT";
        String PERMISSION_DENIED = "PERMISSION_DENIED";
        String LOCATION_RESULT_EXCEPTION = "LOCATION_RESULT_EXCEPTION";
        String LOCATION_AVAILABILITY_EXCEPTION = "LOCATION_AVAILABILITY_EXCEPTION";
    }

    /**
     * True selects the distance-based request factory, false the plain default one;
     * setRequestFactory can replace either later.
     */
    public MeliDriverLocationProvider(boolean createUpdateDistanceRequestFactory){
        if(createUpdateDistanceRequestFactory){
            requestFactory = new LocationUpdateDistanceRequestFactoryDefaultImpl();
        }else{
            requestFactory = new LocationRequestFactoryDefaultImpl();
        }
    }

    /**
     * Each step is skipped when its objects were never created, so calling this before any request
     * does nothing.
     */
    public final void stopLocationUpdates() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Copies coordinates, accuracy, fix time and the mock flag into a new PositionDTO; a null
     * location gives null, which callers pass on to the listener as is.
     */
    public PositionDTO convertToPositionDTO(Location location, Context context) {
        if (location == null) {
            return null;
        }
        final PositionDTO positionDTO = new PositionDTO();
        positionDTO.setLatitude(location.getLatitude());
        positionDTO.setLongitude(location.getLongitude());
        positionDTO.setAccuracy(location.getAccuracy());
        positionDTO.setTimeInMillis(location.getTime());
        positionDTO.setMock(location.isFromMockProvider());
        return positionDTO;
    }

    /**
     * The context is held through a WeakReference for the update callback, so a long-running
     * callback does not keep it reachable.
     */
    public OnSuccessListener<Location> createSuccessListener(LocationListener locationListener, int waitingTimeout, Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        return location -> {
            // The location here may be null when the client has no cached fix. If the strategy
            // asks for an update, live updates start; otherwise the cached fix is reported at once
            // and no updates or timer are started.
            if (locationStrategy.needUpdateLocation(location)) {
                locationCallback = createLocationCallback(locationListener, contextWeakReference);
                fusedLocationProviderClient.requestLocationUpdates(requestFactory.createLocationRequest(),
                        locationCallback, null);
                // A first result cancels this timer only when updateEnable is false, because only
                // then does the callback call stopLocationUpdates; with the default 2000 ms the
                // time-out fires two seconds after updates start.
                if (waitingTimeout != INDETERMINATED_WAITING_TIME) {
                    // new Handler() binds to the current thread's looper, so the delayed runnable
                    // runs on this thread.
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (locationListener != null) {
                                locationListener.onLocationNotFound(new LocationError(LocationErrorType.WAITING_TIME_OUT));
                            }
                            stopLocationUpdates();
                        }
                    };
                    handler.postDelayed(runnable, waitingTimeout);
                }
            } else if (locationListener != null) {
                locationListener.onLocationUpdated(convertToPositionDTO(location, context));
            }
        };
    }

    /**
     * True when no LocationManager is available or the GPS provider is disabled; other providers
     * such as network are not considered.
     */
    public static boolean isGpsOff(Context context) {
        LocationManager locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Same as the three-argument form with DEFAULT_WAITING_TIME.
     */
    @SuppressWarnings({"MissingPermission"})
    public void obtainCurrentLocation(Context context, final LocationListener locationListener) {
        obtainCurrentLocation(context, locationListener, DEFAULT_WAITING_TIME);
    }

    /**
     * Missing Play services maps to LOCATION_AVAILABILITY_EXCEPTION and returns before a client is
     * created; missing fine-location permission maps to PERMISSION_DENIED. With a null listener
     * these failures are not reported.
     */
    @SuppressWarnings({"MissingPermission"})
    public void obtainCurrentLocation(Context context, final LocationListener locationListener,
                                      int waitingTimeout) {
        if (!GooglePlayUtils.isGooglePlayServicesAvailable(context)) {
            if (locationListener != null) {
                locationListener.onLocationNotFound(new LocationError(LocationErrorType.LOCATION_AVAILABILITY_EXCEPTION));
            }
            return;
        }

        // Replaced on every call, so stopLocationUpdates works on the client of the latest
        // request.
        fusedLocationProviderClient = createFusedLocationProvider(context);

        boolean permissionIsGranted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permissionIsGranted) {
            // Only the success of the last-location task is handled here.
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(createSuccessListener(locationListener, waitingTimeout,
                    context));
        } else if (locationListener != null) {
            locationListener.onLocationNotFound(new LocationError(LocationErrorType.PERMISSION_DENIED));
        }
    }

    public FusedLocationProviderClient createFusedLocationProvider(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }

    /**
     * Lost availability is reported and stops updates at once; each result is reported, and
     * updates stop after it unless the request factory's updateEnable is true.
     */
    public LocationCallback createLocationCallback(final LocationListener locationListener, WeakReference<Context> contextWeakReference) {
        return new LocationCallback() {

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                if (!locationAvailability.isLocationAvailable()) {
                    if (locationListener != null) {
                        locationListener.onLocationNotFound(new LocationError(LocationErrorType.LOCATION_AVAILABILITY_EXCEPTION));
                    }
                    stopLocationUpdates();
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationListener != null) {
                    if (locationResult == null) {
                        locationListener
                                .onLocationNotFound(new LocationError(LocationErrorType.LOCATION_RESULT_EXCEPTION));
                    } else {
                        // The WeakReference may already be cleared, in which case null is passed
                        // as the context.
                        locationListener.onLocationUpdated(convertToPositionDTO(locationResult.getLastLocation(),
                                contextWeakReference.get()));
                    }
                }

                // Runs even with a null listener, so a one-shot request still ends after its first
                // result.
                if (!requestFactory.updateEnable()){
                    stopLocationUpdates();
                }
            }
        };
    }

    public MeliDriverLocationStrategy getLocationStrategy() {
        return locationStrategy;
    }

    public LocationRequestFactory getRequestFactory() {
        return requestFactory;
    }

    public void setLocationStrategy(MeliDriverLocationStrategy locationStrategy) {
        this.locationStrategy = locationStrategy;
    }

    public void setRequestFactory(LocationRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    /**
     * onLocationUpdated may receive null when the location being converted is null.
     */
    public interface LocationListener {
        void onLocationUpdated(PositionDTO location);
        void onLocationNotFound(LocationError error);
    }

    /**
     * An inner, non-static class, so each instance holds its provider. The message is fixed by the
     * type, and any unknown type gets the generic message.
     */
    public class LocationError {

        private final String errorType;
        private final String errorMessage;

        public LocationError(@LocationErrorType String errorType) {
            this.errorType = errorType;
            // A switch on a String throws NullPointerException when errorType is null.
            switch (errorType) {
                case LocationErrorType.WAITING_TIME_OUT:
                    errorMessage = "The set waiting time for found the Location was expired";
                    break;
                case LocationErrorType.PERMISSION_DENIED:
                    errorMessage = "The ACCESS_FINE_LOCATION permission is denied";
                    break;
                case LocationErrorType.LOCATION_RESULT_EXCEPTION:
                    errorMessage = "The location callback return a null result";
                    break;
                case LocationErrorType.LOCATION_AVAILABILITY_EXCEPTION:
                    errorMessage = "The location availability was disabled";
                    break;
                default:
                    errorMessage = "There was an error when obtaining the location";
            }
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorType() {
            return errorType;
        }
    }
}
