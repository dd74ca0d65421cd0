/*
 * Handles a single pin tap. It marks the pin selected, then uses the pin's index both to centre
 * the camera and to page the card pager, smoothly, to the same position. It asks the pager to
 * remeasure its height and publishes a SelectedPinClickedEvent with the pin's point on
 * "maps_topic".
 */
package com.tortadex.android.maps.views;

import android.os.Bundle;

import com.google.maps.android.clustering.ClusterManager;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.tortadex.android.maps.model.MapClusterItem;

public final class ClusterItemClickListener implements ClusterManager.OnClusterItemClickListener<MapClusterItem> {
    public final MapView mapView;

    public ClusterItemClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onClusterItemClick(MapClusterItem clusterItem) {
        MapClusterItem mapClusterItem = clusterItem;
        mapView.changeSelectedMarker(mapClusterItem);

        // The pin's index doubles as its card's pager position, so both must follow the same
        // ordering.
        int selectedPinIndex = mapClusterItem.index;

        MapView.adjustCameraToPinIndex(mapView, selectedPinIndex);
        mapView.cardsViewPager.setCurrentItem(selectedPinIndex, true);
        mapView.cardsViewPager.requestHeightRemeasure();

        Bundle data = new Bundle();
        data.putSerializable("maps_selected_pin_action_click", new MapView.SelectedPinClickedEvent(mapClusterItem.point));

        DispatcherRegistry.INSTANCE.publish("maps_topic", data);
        // Returning true consumes the click.
        return true;
    }
}
