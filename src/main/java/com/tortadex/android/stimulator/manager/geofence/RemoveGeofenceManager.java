/*
 * Stimulus handler that reads an exclude_ids list from its data map. It passes that list to a
 * coroutine body on the IO dispatcher, together with a new GeofenceStorage and the geofencing
 * client for the context. A null map, a missing key or a value that is not a List all become an
 * empty exclusion list, so the body never receives null.
 */
package com.tortadex.android.stimulator.manager.geofence;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.tortadex.android.stimulator.manager.StimulusManager;
import com.tortadex.android.stimulator.storage.GeofenceStorage;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.Dispatchers;

public final class RemoveGeofenceManager implements StimulusManager {

    public final void execute(Context context, Map data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Object value = data != null ? data.get("exclude_ids") : null;
        // Only the container type is checked; the list elements pass through without any type
        // check.
        List excludeIds = value instanceof List ? (List) value : null;

        if (excludeIds == null) {
            excludeIds = EmptyList.INSTANCE;
        }

        GeofenceStorage geofenceStorage = new GeofenceStorage();

        GeofencingClient localGeofencingClient = LocationServices.getGeofencingClient(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localGeofencingClient, "getGeofencingClient(context)");

        com.quanerex.android.mlwebkit.landing.LandingUtils.runBlockingLoop(Dispatchers.getIO(),
                new RemoveGeofenceManager$execute$1(geofenceStorage, localGeofencingClient, excludeIds,
                        null));
    }
}
