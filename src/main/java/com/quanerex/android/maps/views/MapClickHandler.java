package com.quanerex.android.maps.views;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;

public final class MapClickHandler implements GoogleMap.OnMapClickListener
{
    public final MapView mapView;

    @Override
    public final void onMapClick(LatLng point)
    {
        // Every tap on the map is announced on "maps_topic" through DispatcherRegistry and through
        // de.greenrobot.event.EventBus.getDefault(). Only then is the selected pin cleared and the click
        // forwarded.
        Bundle carInfo = new Bundle();
        carInfo.putSerializable("maps_action_click", new MapView.MapClickedEvent());
        DispatcherRegistry.helper.dispatch("maps_topic", carInfo);
        de.greenrobot.event.EventBus.getDefault().post(new MapView.MapClickedEvent());
        this.mapView.deselectLastSelectedPin();
        this.mapView.checkOnMapClickListener(point);
    }

    public MapClickHandler(MapView mapView)
    {
        this.mapView = mapView;
    }
}
