/*
 * Performs a delayed camera move for MapWidget: when run, it centers the map on the stored
 * coordinates with zero padding if the map is ready. Otherwise it does nothing and does not retry.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.map_widget;

import com.google.android.gms.maps.model.LatLng;

public final class MoveToLocationTask implements Runnable {
    public final MapWidget owner;
    public final double latitude;
    public final double longitude;

    public MoveToLocationTask(MapWidget mapWidget, double d, double d2) {
        this.owner = mapWidget;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final void run() {
        MapWidget mapWidget = this.owner;
        double d = this.latitude;
        double d2 = this.longitude;
        if (mapWidget.mapView.isMapReady()) {
            mapWidget.mapView.setVisibleRegionWithPadding(0, new LatLng(d, d2));
        }
    }
}
