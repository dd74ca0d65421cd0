package com.quanerex.android.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.quanerex.android.maps.MapPoint;

/**
 * Wraps a {@link MapPoint} so it can be used by the clustering logic {@link ClusterItem}.
 */
public class MapClusterItem implements ClusterItem {

    public final int clusterId;
    public final MapPoint mapPoint;
    public LatLng position;

    /**
     * Chooses the highlighted variant of the pin in getPinIcon.
     */
    public boolean highlighted;

    public MapClusterItem(final MapPoint mapPoint, final int clusterId) {
        // A snapshot of the point's coordinates, taken once at construction.
        this.position = new LatLng(mapPoint.getLatitude(), mapPoint.getLongitude());
        this.mapPoint = mapPoint;
        this.clusterId = clusterId;
    }

    /**
     * Returns the pin icon of the wrapped point, highlighted or not.
     *
     * @param context to load properties.
     * @return a bitmap having the pin icon.
     */
    public Bitmap getPinIcon(final Context context) {
        return mapPoint.getPinIcon(context, highlighted);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LatLng getPosition() {
        // Returns the constructor's snapshot, or whatever has since been assigned to the public
        // field.
        return position;
    }

    @Override
    public String getTitle() {
        return mapPoint.getTitle() == null ? null : mapPoint.getTitle().toString();
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
