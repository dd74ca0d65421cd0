package com.tortadex.android.maps.views;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.tortadex.android.maps.model.MapClusterItem;
import com.tortadex.driver.R;

import java.util.Collection;

public final class ClusterClickListener implements com.google.maps.android.clustering.d {
    public final MapView mapView;

    public ClusterClickListener(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void a(Cluster cluster) {
        // Markers at a shared position are only moved when dissolving is on.
        if (MapView.isDissolveCluster(mapView) && MapView.hasSameClusterPosition(mapView, cluster)) {
            MapView.moveClusterMarkers(mapView, cluster);
        }

        // Zoom the camera to fit every item of the tapped cluster
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // LatLngBounds.Builder.build() throws IllegalStateException if no point was included, so
        // the cluster needs at least one item.
        for (MapClusterItem item : (Collection<MapClusterItem>) cluster.getItems()) {
            builder.include(item.position);
        }

        LatLngBounds bounds = builder.build();
        int padding = this.mapView.getResources().getDimensionPixelSize(R.dimen.maps_view_visible_area_padding);

        // The animation takes 500 ms, and zoomCallback stores the resulting zoom.
        mapView.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 500, mapView.zoomCallback);
    }
}
