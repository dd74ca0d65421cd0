/*
 * Applies MapView's forced visible region to the camera. With a map, it animates to the region
 * over 500 ms with the given padding and then clears the region, so a repeated run does nothing.
 * Without a map, it stores the region's centre as previousTarget and keeps the region for
 * MapLoadedCallback2. With no region it does nothing.
 */
package com.tortadex.android.maps.views;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RegionCameraRunnable implements Runnable {

    public final MapView mapView;
    public final int padding;

    public RegionCameraRunnable(MapView mapView, int padding) {
        this.mapView = mapView;
        this.padding = padding;
    }

    @Override
    public void run() {
        MapView map = this.mapView;

        if (null != map.map && null != map.forcedVisibleRegion) {
            map.map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    map.forcedVisibleRegion, this.padding), 500, map.zoomCallback);

            this.mapView.forcedVisibleRegion = null;
        } else if (null == map.map && null != map.forcedVisibleRegion) {
            // Map not ready yet: remember the region's center for when it loads
            map.previousTarget = map.forcedVisibleRegion.getCenter();
        }
    }
}
