/*
 * Handles a tap on empty map. It publishes a MapClickedEvent on "maps_topic", then clears the
 * selected pin, then passes the tapped point to MapView's own click check, in that order.
 */
package com.tortadex.android.maps.views;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final MapView mapView;

    public MapClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Bundle data = new Bundle();
        data.putSerializable("maps_action_click", new MapView.MapClickedEvent());

        DispatcherRegistry.INSTANCE.publish("maps_topic", data);

        mapView.deselectLastSelectedPin();
        mapView.checkOnMapClickListener(latLng);
    }
}
