/*
 * Registers enter-only geofences with the Play location service and remembers the last registered
 * set in DriverSharedPreferences, so repeated input that matches it is skipped. On any difference,
 * startTrackingGeoFences removes every geofence tied to the receiver's PendingIntent, saves the
 * new map and adds the new set. All registration and removal go through one broadcast
 * PendingIntent to MeliDriverGeofenceBroadcastReceiver, whose extra says whether the location is
 * mocked. The context is held weakly and read through get() on each use.
 */
package com.tortadex.driver.manager;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.service.MeliDriverGeofenceBroadcastReceiver;
import com.tortadex.driver.util.DriverSharedPreferences;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GeofenceManager {
    public static final String MOCKED_LOCATION_EXTRA = "mocked_location";

    private final WeakReference<Context> context;

    public GeofenceManager(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Expiration is given in hours and converted to milliseconds, e.g. 2 hours becomes 7,200,000
     * ms; only entering the circle triggers an event.
     */
    private Geofence createGeoFence(DriverGeofence driverGeofence) {
        return new Geofence.Builder()
                .setRequestId(driverGeofence.getId())
                .setCircularRegion(driverGeofence.getLatitude(), driverGeofence.getLongitude(), driverGeofence.getRadiusInMeters())
                .setExpirationDuration(TimeUnit.HOURS.toMillis(driverGeofence.getExpirationInHours()))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
    }

    /**
     * Intents that differ only in extras resolve to the same PendingIntent, and
     * FLAG_UPDATE_CURRENT makes it take the new mocked_location value instead of keeping the old
     * one.
     */
    private PendingIntent getPendingIntent(Boolean mockedLocation) {
        Intent intent = new Intent(context.get(), MeliDriverGeofenceBroadcastReceiver.class);
        intent.setPackage(context.get().getPackageName());
        intent.putExtra(MOCKED_LOCATION_EXTRA, mockedLocation);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag; mutable lets the location
        // service add the geofence event data to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        intent.setPackage(context.get().getPackageName());
        return PendingIntent.getBroadcast(context.get(), 0, intent, flags);
    }

    public void startTrackingGeoFences(List<DriverGeofence> driverGeofences, boolean mockedLocation) {
        // From Android 10 background location is required, earlier fine location; without it the
        // call returns and nothing registered or stored changes.
        if(driverGeofences == null || !isPermissionGranted(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        Map<String, DriverGeofence> currentGeoFences = DriverSharedPreferences.getCurrentGeoFences(context.get());
        GeofencingRequest.Builder geofencingRequestBuilder = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // doNotUpdated stays true only if a stored map exists, has the same size, and every
        // incoming geofence has an equal stored entry under its id; e.g. stored {A, B} with
        // incoming [A, B'] where B' changed sets it false.
        boolean doNotUpdated = currentGeoFences != null && currentGeoFences.size() == driverGeofences.size();

        HashMap<String, DriverGeofence> driverGeofenceMap = new HashMap<>();
        for(DriverGeofence driverGeofence : driverGeofences) {
            geofencingRequestBuilder.addGeofence(createGeoFence(driverGeofence));
            // A repeated id overwrites the earlier map entry, though both geofences are still
            // added to the request.
            driverGeofenceMap.put(driverGeofence.getId(), driverGeofence);
            if(currentGeoFences == null || !currentGeoFences.containsKey(driverGeofence.getId())
                    || !currentGeoFences.get(driverGeofence.getId()).equals(driverGeofence)) {
                doNotUpdated = false;
            }
        }

        if(doNotUpdated) {
            return;
        }

        clearGeofences();

        DriverSharedPreferences.saveCurrentGeoFences(context.get(), driverGeofenceMap);

        // An empty list still clears and saves an empty map, but skips building the request, which
        // needs at least one geofence.
        if(driverGeofences.isEmpty()) {
            return;
        }

        GeofencingRequest geofencingRequest = geofencingRequestBuilder.build();

        getGeofencingClient().addGeofences(geofencingRequest, getPendingIntent(mockedLocation))
                .addOnCompleteListener(task -> handleAddGeofencesResult(driverGeofences, task));
    }

    public static void handleAddGeofencesResult(List<DriverGeofence> mValidGeofenceList, Task<Void> task) {
        if (!task.isSuccessful()) {
            for(DriverGeofence driverGeofence : mValidGeofenceList) {
                driverGeofence.getId();
            }
        }
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(context.get(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void clearGeofences() {
        // PendingIntent matching ignores extras, so the null extra here still removes geofences
        // registered with either mocked value.
        getGeofencingClient().removeGeofences(getPendingIntent(null));
    }

    public GeofencingClient getGeofencingClient() {
        return LocationServices.getGeofencingClient(context.get());
    }
}
