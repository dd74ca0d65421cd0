/*
 * Applies mapView.forcedVisibleRegion once the map exists, animating the camera to fit it with
 * zoomPadding over 500 ms. Without a map it only records the region's center as previousTarget and
 * leaves the region set for later.
 */
package com.quanerex.android.maps.views;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

public final class ForcedRegionCameraMover implements Runnable
{
    public final int zoomPadding;
    public final MapView mapView;

    @Override
    public final void run()
    {
        if (mapView.map == null || mapView.forcedVisibleRegion == null)
        {
            if (mapView.map == null)
            {
                LatLngBounds bounds1 = mapView.forcedVisibleRegion;
                if (bounds1 != null)
                {
                    // MapLoadedListener falls back to previousTarget when no forced region is set.
                    mapView.previousTarget = bounds1.getCenter();
                }
            }
            return;
        }

        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(mapView.forcedVisibleRegion, zoomPadding);
        int duration = 500;
        mapView.map.animateCamera(update, duration, mapView.zoomCallback);
        // Cleared after use, so the same region is not applied by a second run.
        mapView.forcedVisibleRegion = null;
    }

    public ForcedRegionCameraMover(MapView mapView, int zoomPadding)
    {
        this.mapView = mapView;
        this.zoomPadding = zoomPadding;
    }
}
