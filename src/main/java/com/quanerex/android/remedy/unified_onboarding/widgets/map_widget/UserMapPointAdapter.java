/*
 * Supplies MapWidget's points to the map, serving the count and each point straight from the
 * stored list.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.map_widget;

import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapPointAdapter;

import java.util.List;

public final class UserMapPointAdapter extends MapPointAdapter {
    public final List points;

    public UserMapPointAdapter(List list) {
        // An empty list throws here. The list is kept by reference, so MapWidget's later clear and
        // add show up in getCount and getMapPoint.
        this.mapPoint = (MapPoint) list.get(0);
        this.points = list;
    }

    @Override // com.quanerex.android.maps.MapPointAdapter
    public final int getCount() {
        return this.points.size();
    }

    @Override // com.quanerex.android.maps.MapPointAdapter
    public final MapPoint getMapPoint(int i) {
        return (MapPoint) this.points.get(i);
    }
}
