/*
 * Stimulus handler that reads the geofences entry of its data map and converts it through the
 * serializer into a typed list. When that list is non-empty and location permission is held, it
 * runs a coroutine body on the IO dispatcher. The body receives a new GeofenceStorage, the list,
 * the geofencing client, this manager and the context. In every other case it returns without
 * starting the body.
 */
package com.tortadex.android.stimulator.manager.geofence;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.tortadex.android.stimulator.manager.StimulusManager;
import com.tortadex.android.stimulator.storage.GeofenceStorage;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Dispatchers;

public final class TrackGeofenceManager implements StimulusManager {
    public final com.quanerex.android.commons.serialization.b serializer =
            com.quanerex.android.commons.serialization.b.g();

    public final void execute(Context context, Map data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        List geofences = getGeofences(data);
        // A null list from a failed conversion, an empty list or missing permission each end the
        // call at this point.
        if ((geofences == null || geofences.isEmpty()) || !hasLocationPermission(context)) {
            if (geofences != null) {
                geofences.isEmpty();
            }
            hasLocationPermission(context);
            return;
        }
        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(geofencingClient, "getGeofencingClient(context)");

        com.quanerex.android.mlwebkit.landing.LandingUtils.runBlockingLoop(Dispatchers.getIO(), new TrackGeofenceManager$execute$1(new GeofenceStorage(),
                                                     geofences, geofencingClient, this, context,
                                                     null));
    }

    /**
     * A value under geofences that is not a List is replaced by null before conversion. Any
     * Throwable raised during conversion is caught and turned into a null return, which execute
     * handles the same way as no geofences.
     */
    private final List getGeofences(Map map) {
        try {
            Object geofences = null;
            Object value = map != null ? map.get("geofences") : null;

            if (value instanceof List) {
                geofences = value;
            }
            return (List) serializer.e(serializer.i(geofences), new TrackGeofenceManager$getGeofences$1().getType());
        } catch (Throwable throwable) {
            throwable.getMessage();
            return null;
        }
    }

    /**
     * From API 29 background location is a separate permission, so it is checked in addition to
     * fine location. A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasLocationPermission(Context context) {
        // Short-circuits: when fine location is denied, the background permission is never
        // queried.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }
}
