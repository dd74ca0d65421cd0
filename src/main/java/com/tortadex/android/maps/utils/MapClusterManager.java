/*
 * Adds two things to the library's cluster manager: it reclusters only when the camera settles on
 * a usable target, and it reports taps on markers with z-index 0. On each accepted idle it lets
 * the library handle the event, saves the target on the MapView, notifies it of the landing point,
 * then reclusters.
 */
package com.tortadex.android.maps.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.tortadex.android.maps.MapClusterListener;
import com.tortadex.android.maps.views.MapView;

public final class MapClusterManager extends ClusterManager {

    public final MapView mapView;
    public final GoogleMap map;
    public final MapClusterListener clickListener;

    public MapClusterManager(Context context, MapView mapView, GoogleMap map, MapClusterListener clickListener) {
        super(context, map);
        this.mapView = mapView;
        this.map = map;
        this.clickListener = clickListener;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = map.getCameraPosition();
        // A target whose coordinates sum to zero is treated as not yet placed
        boolean hasTarget = cameraPosition != null
                && cameraPosition.target != null
                && 0 != (cameraPosition.target.latitude + cameraPosition.target.longitude);

        if (hasTarget) {
            // The library's idle handling runs first, then saveLastTarget precedes
            // onNewLocationLanded, and cluster() comes last.
            super.onCameraIdle();
            LatLng currentTarget = cameraPosition.target;

            mapView.saveLastTarget();
            mapView.onNewLocationLanded(currentTarget);
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers whose z-index is exactly 0 reach onClusterTap; the default handling below
        // runs either way and its result is returned.
        if (0 == marker.getZIndex()) {

            if (clickListener != null) {
                marker.getPosition();
                clickListener.onClusterTap();
            }
        }

        return super.onMarkerClick(marker);
    }
}
