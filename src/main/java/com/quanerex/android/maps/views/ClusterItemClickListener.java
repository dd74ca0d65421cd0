package com.quanerex.android.maps.views;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.maps.model.MapClusterItem;

/**
 * Handles taps on single pins: selects the pin, moves the camera and cards to it, and announces
 * the selection.
 */
public final class ClusterItemClickListener implements com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<MapClusterItem>
{
    public final MapView mapView;

    @Override
    public final boolean onClusterItemClick(MapClusterItem clusterItem)
    {
        MapClusterItem item = (MapClusterItem) clusterItem;
        mapView.changeSelectedMarker(item);
        // clusterId is the index passed both to adjustCameraToPin and to cardsViewPager.setCurrentItem.
        int position = item.clusterId;
        MapView.adjustCameraToPin(mapView, position);
        mapView.cardsViewPager.setCurrentItem(position, true);
        mapView.cardsViewPager.requestResize();
        // The selection is announced twice, on "maps_topic" through DispatcherRegistry and through
        // de.greenrobot.event.EventBus.getDefault(), each with its own event object.
        Bundle bundle = new Bundle();
        bundle.putSerializable("maps_selected_pin_action_click", new MapView.SelectedPinClickedEvent(item.mapPoint));
        DispatcherRegistry.helper.dispatch("maps_topic", bundle);
        de.greenrobot.event.EventBus.getDefault().post(new MapView.SelectedPinClickedEvent(item.mapPoint));
        return true;
    }

    public ClusterItemClickListener(MapView clusterItem)
    {
        mapView = clusterItem;
    }
}
