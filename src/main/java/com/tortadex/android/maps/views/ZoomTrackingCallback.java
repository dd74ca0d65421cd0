/*
 * Camera animation callback that copies the final zoom into mapView.zoom, which MapLoadedCallback2
 * later reuses with previousTarget.
 */
package com.tortadex.android.maps.views;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

public final class ZoomTrackingCallback implements GoogleMap.CancelableCallback {
    public final MapView mapView;

    public ZoomTrackingCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onFinish() {
        CameraPosition cameraPosition = this.mapView.map.getCameraPosition();
        // A null camera position leaves the stored zoom unchanged.
        if (null != cameraPosition) {
            this.mapView.zoom = cameraPosition.zoom;
        }
    }

    /**
     * A cancelled animation leaves mapView.zoom at its previous value.
     */
    @Override
    public void onCancel() {
    }
}
