/*
 * Runs once the map has loaded, moving the camera without animation to the saved view.
 * mapView.forcedVisibleRegion wins over previousTarget. Then it fires any registered
 * MapLoadedCallback and marks the view as loaded.
 */
package com.quanerex.android.maps.views;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.quanerex.android.maps.MapLoadedCallback;

public final class MapLoadedListener implements GoogleMap.OnMapLoadedCallback
{
    public final MapView mapView;

    @Override
    public final void onMapLoaded()
    {
        if (this.mapView.forcedVisibleRegion != null)
        {
            // Padding 0 fits the region to the full map size. The region is not cleared here.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(this.mapView.forcedVisibleRegion, 0);
            this.mapView.map.moveCamera(update);
        }
        else if (this.mapView.previousTarget != null)
        {
            float zoom = this.mapView.zoom;
            // Uses the zoom last saved by ZoomTrackingCallback, or whatever value mapView.zoom
            // holds.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(this.mapView.previousTarget, zoom);
            this.mapView.map.moveCamera(update);
            MapView.refreshMyLocationIcon(this.mapView);
        }

        if (MapView.mapLoadedCallbackOf(this.mapView) != null)
        {
            MapView.mapLoadedCallbackOf(this.mapView).onMapLoaded();
        }

        MapView.setLoaded(this.mapView);
    }

    public MapLoadedListener(MapView mapView)
    {
        this.mapView = mapView;
    }
}
