/*
 * Extends the library ClusterManager to tie camera and marker events to MapView and an optional
 * MapZoomListener. When the camera goes idle over a usable target, it saves the target, reports it
 * to mapView and reclusters. Marker taps can also fire the listener before normal click handling.
 */
package com.quanerex.android.maps.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.quanerex.android.maps.MapZoomListener;
import com.quanerex.android.maps.model.MapClusterItem;
import com.quanerex.android.maps.views.MapView;

public final class MapClusterManager extends ClusterManager<MapClusterItem>
{
    public final GoogleMap googleMap;
    public final MapZoomListener pinListener;
    public final MapView mapView;

    public MapClusterManager(Context context, MapView mapView, GoogleMap map, MapZoomListener listener)
    {
        super(context, map);
        this.mapView = mapView;
        googleMap = map;
        pinListener = listener;
    }

    @Override
    public final void onCameraIdle()
    {
        CameraPosition cp = googleMap.getCameraPosition();
        // A target whose latitude plus longitude is 0, such as (0, 0), counts as not valid. In
        // that case nothing runs, not even super.onCameraIdle().
        boolean isValidTarget = cp != null && cp.target != null && cp.target.latitude + cp.target.longitude != 0;
        if (isValidTarget)
        {
            super.onCameraIdle();
            LatLng cameraTarget = cp.target;
            mapView.saveLastTarget();
            mapView.onNewLocationLanded(cameraTarget);
            cluster();
        }
    }

    @Override
    public final boolean onMarkerClick(Marker marker)
    {
        // Only markers with z-index 0 notify the listener. The z-indexes ClusterIconRenderer
        // assigns (2, 3 and 4) never match, and the click still goes on to super either way.
        if (0.0F == marker.getZIndex() && pinListener!=null)
        {
            marker.getPosition();
            pinListener.onEvent();
        }
        return super.onMarkerClick(marker);
    }
}
