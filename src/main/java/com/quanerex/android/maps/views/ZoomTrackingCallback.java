/*
 * Copies the map's zoom into mapView.zoom when a camera animation finishes, so MapLoadedListener
 * can restore it later. A canceled animation leaves the stored zoom unchanged.
 */
package com.quanerex.android.maps.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class ZoomTrackingCallback implements GoogleMap.CancelableCallback
{
    public final MapView mapView;

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onFinish()
    {
        // A null camera position leaves the stored zoom as it was.
        CameraPosition cameraPosition = mapView.map.getCameraPosition();
        float zoom;
        if (cameraPosition != null)
        {
            zoom = cameraPosition.zoom;
            mapView.zoom = zoom;
        }
    }

    public ZoomTrackingCallback(MapView mapView)
    {
        this.mapView = mapView;
    }
}
