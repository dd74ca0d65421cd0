/*
 * Handles taps on a group badge by fitting the camera to every item in the group. Before that,
 * MapView may spread the group's markers apart when its checks say the group should dissolve and
 * its items share a position. The camera move is animated over 500 ms and ends through
 * mapView.zoomCallback.
 */
package com.quanerex.android.maps.views;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.tortadex.driver.R;
import com.quanerex.android.maps.model.MapClusterItem;

import java.util.Iterator;

public final class ClusterClickListener implements com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<MapClusterItem>
{
    public final MapView mapView;

    @Override
    public final boolean onClusterClick(com.google.maps.android.clustering.Cluster<MapClusterItem> cluster)
    {
        // spreadClusterMarkers runs before the camera fit, and only when both shouldDissolveCluster and
        // clusterHasSamePosition hold.
        if (MapView.shouldDissolveCluster(this.mapView) && MapView.clusterHasSamePosition(this.mapView, cluster))
        {
            MapView.spreadClusterMarkers(this.mapView, cluster);
        }

        // Every item position goes into the bounds. build() throws if no point was included, so
        // the group must hold at least one item.
        LatLngBounds.Builder itemsIterator = LatLngBounds.builder();
        Iterator iterator = cluster.getItems().iterator();

        while (iterator.hasNext())
        {
            MapClusterItem item = (MapClusterItem) iterator.next();
            itemsIterator.include(item.position);
        }

        LatLngBounds bounds = itemsIterator.build();
        int padding = this.mapView.getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding);
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        this.mapView.map.animateCamera(update, 500, this.mapView.zoomCallback);
        // Returning true consumes the tap, so the library's default handling does not run.
        return true;
    }

    public ClusterClickListener(MapView mapView)
    {
        this.mapView = mapView;
    }
}
