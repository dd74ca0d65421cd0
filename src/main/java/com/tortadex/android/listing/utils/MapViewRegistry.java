package com.tortadex.android.listing.utils;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;

import java.util.Objects;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gerencia MapViews por instanceId de tela/componente.
 */
public abstract class MapViewRegistry {
    public static final MapViewRegistry instance = null;
    public static String currentInstanceId;
    /**
     * Keyed by screen or component instance id. The methods in this class only read and remove
     * entries. ConcurrentHashMap.get rejects a null key, so every method here throws
     * NullPointerException for a null instanceId.
     */
    public static final ConcurrentHashMap<String, MapView> mapViews = new ConcurrentHashMap<>();

    /**
     * Tears down the map for one instance and forgets it. The child views are detached first, then
     * the MapView's onDestroy runs, and last the entry is removed, so a destroyed view cannot be
     * looked up again.
     */
    public static final void destroyMapView(String instanceId) {
        ViewGroup viewGroup = mapViews.get(instanceId);
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapViews.remove(instanceId);
        // The current id is cleared only when it names the destroyed instance; destroying another
        // instance leaves it untouched.
        if (Objects.equals(currentInstanceId, instanceId)) {
            currentInstanceId = null;
        }
    }

    public static final void saveMapViewState(Bundle outState, String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /** The lifecycle calls below hand on to the MapView registered under the id, if any. */
    public static final void onStart(String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public static final void onResume(String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public static final void onPause(String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public static final void onStop(String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public static final void lowMemory(String instanceId) {
        MapView mapView = mapViews.get(instanceId);
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }
}
