/*
 * Exposes a list of map points and a replaceable center to the maps library through
 * MapPointSource.
 */
package com.tortadex.driver.view.components.map;

import com.tortadex.android.maps.MapPoint;
import com.tortadex.android.maps.MapPointSource;

import java.util.List;

public class SimpleMapPointAdapter<T extends MapPoint> extends MapPointSource {

    private final List<T> mapData;

    public SimpleMapPointAdapter(final MapPoint mapCenter,
                                 final List<T> mapData) {

        // mapCenter is inherited from MapPointSource and may be null. The list is kept by
        // reference, not copied, so later changes to it show through getItemsCount and
        // getMapPointAt.
        this.mapCenter = mapCenter;
        this.mapData = mapData;
    }

    @Override
    public MapPoint getMapCenter() {
        return mapCenter;
    }

    @Override
    public int getItemsCount() {
        return mapData.size();
    }

    @Override
    public T getMapPointAt(int i) {
        // The index must lie within the list, otherwise List.get throws IndexOutOfBoundsException.
        return mapData.get(i);
    }

    public void setMapCenter(final MapPoint mapCenter) {
        this.mapCenter = mapCenter;
    }
}
