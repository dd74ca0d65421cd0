/*
 * Runs once the map has finished loading and places the camera. A forced visible region wins and
 * is applied with no padding. Otherwise a previous target is applied at the stored zoom and the
 * my-location icon is refreshed. With neither, the camera is left alone. The setup callback, if
 * any, is notified next, and the view is marked loaded last.
 */
package com.tortadex.android.maps.views;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.tortadex.android.components.ui.component.MapSetupCallback;

public final class MapLoadedCallback2 implements GoogleMap.OnMapLoadedCallback {
    public final MapView mapView;

    public MapLoadedCallback2(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapLoaded() {
        MapView map = this.mapView;

        LatLngBounds forcedVisibleRegion = map.forcedVisibleRegion;
        // RegionCameraRunnable may set both fields while the map is absent; the region is checked
        // first, so it takes precedence over the derived centre.
        if (null != forcedVisibleRegion) {
            map.map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    forcedVisibleRegion, 0
            ));
        } else {
            LatLng previousTarget = map.previousTarget;
            if (null != previousTarget) {
                // map.zoom is the value ZoomTrackingCallback copies from the camera after an
                // animation finishes.
                map.map.moveCamera(CameraUpdateFactory.newLatLngZoom(previousTarget, map.zoom));
                MapView.refreshMyLocationIcon(this.mapView);
            }
        }

        if (null != MapView.getMapLoadedCallback(this.mapView)) {
            ((MapSetupCallback) MapView.getMapLoadedCallback(this.mapView)).onMapLoaded();
        }

        MapView.markLoaded(this.mapView);
    }
}
