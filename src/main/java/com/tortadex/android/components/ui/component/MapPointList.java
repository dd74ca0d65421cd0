/*
 * Serves a MapPointSource from a list: the count is the list size and the point at an index is
 * that list element, while the map center lives in the inherited mapCenter field and can be
 * replaced through setMapCenter.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.MapPointSource;

import java.util.List;

/**
 * Map point source for the map components, backed by a list of points of interest.
 */
public final class MapPointList extends MapPointSource {

    public final List<MapPointWithPosition> items;

    public MapPointList(MapPoint mapCenter, final List<MapPointWithPosition> points) {
        // The list is kept by reference, so later changes to it show in the count and lookups.
        items = points;
        this.mapCenter = mapCenter;
    }

    @Override
    public final int getItemsCount() {
        return items.size();
    }

    @Override
    public final MapPoint getMapCenter() {
        return mapCenter;
    }

    public final void setMapCenter(MapPoint mapCenter) {
        this.mapCenter = mapCenter;
    }

    @Override
    public final MapPoint getMapPointAt(int index) {
        // index must be within 0 to getItemsCount() - 1, or List.get throws.
        return items.get(index);
    }
}
