/*
 * Keeps one list of geofences under the single key GEOFENCE_PREF_KEY in a KeyValueStorage. Adding
 * and removing both read the whole list through getGeofences, edit a mutable copy and write the
 * whole list back.
 */
package com.tortadex.android.fluxclient.datasource.geofence;

import java.lang.reflect.Type;
import java.util.List;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class GeofenceDataSourceImpl implements GeofenceDataSource {

    public final KeyValueStorage storage;

    public GeofenceDataSourceImpl(KeyValueStorage storage) {
        this.storage = storage;
    }

    public final List getGeofences() {
        // The token's Type is passed next to List.class so storage is given the full generic list
        // type, not just the raw List class.
        Type type = new GeofenceListTypeToken().getType();
        LandingUtils.checkExpressionValueNotNull(type, "object : TypeToken<T>() {}.type");
        Object value = storage.getValue("GEOFENCE_PREF_KEY", List.class, type);
        List list;
        if (value == null) {
            list = null;
        } else {
            list = (List) value;
        }
        // A missing key gives an empty list rather than null, so callers can iterate the result
        // directly.
        return list == null ? EmptyList.INSTANCE : list;
    }

    public final void removeGeofences(List geofence) {
        // An empty removal list returns at once and neither reads nor writes storage.
        if (!geofence.isEmpty()) {
            List geofences = CollectionsKt.toMutableList(this.getGeofences());
            // Stored entries for which RemoveGeofencerFilter, built from the given list, matches
            // are dropped from the copy.
            CollectionsKt.removeAll(geofences, new RemoveGeofencerFilter(geofence));
            storage.putValue("GEOFENCE_PREF_KEY", geofences);
        }
    }

    /**
     * Stores the given geofences beside the stored ones; one already stored is not added twice.
     */
    public final void addGeofences(List geofences) {
        List stored = CollectionsKt.toMutableList(this.getGeofences());
        for (Object geofence : geofences) {
            // contains checks the growing list, so duplicates inside the input are also kept out:
            // input [a, a] on an empty store saves [a].
            if (!stored.contains(geofence)) {
                stored.add(geofence);
            }
        }
        // The list is written back even when nothing new was added.
        storage.putValue("GEOFENCE_PREF_KEY", stored);
    }
}
