/*
 * Handles a cluster tap. When both MapView checks pass, it first dissolves the cluster's markers.
 * It then animates the camera over 500 ms to the bounds of all the cluster's items with a padding
 * from resources, and it consumes the click.
 */
package com.tortadex.android.maps.views;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.tortadex.android.maps.model.MapClusterItem;
import com.tortadex.driver.R;

import java.util.Collection;

public final class ClusterClickListener implements ClusterManager.OnClusterClickListener<MapClusterItem> {
    public final MapView mapView;

    public ClusterClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public boolean onClusterClick(Cluster<MapClusterItem> cluster) {
        if (MapView.isDissolveCluster(mapView) && MapView.clusterHasSamePosition(mapView, cluster)) {
            MapView.dissolveClusterMarkers(mapView, cluster);
        }

        // Zoom the camera to fit every item of the tapped cluster
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (MapClusterItem item : cluster.getItems()) {
            builder.include(item.position);
        }

        // LatLngBounds.Builder.build throws IllegalStateException when nothing was included, so a
        // cluster with no items fails here; items all at one point give bounds collapsed to that
        // point.
        LatLngBounds bounds = builder.build();
        int padding = this.mapView.getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding);

        mapView.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 500, mapView.zoomCallback);
        // Returning true consumes the click, so the library's default cluster-click handling does
        // not run.
        return true;
    }
}
