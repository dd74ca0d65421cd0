/*
 * A map point adapter that holds no points: its count is always zero, and getMapPoint returns null
 * for every index.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import com.quanerex.android.maps.MapPoint;
import com.quanerex.android.maps.MapPointAdapter;

public final class EmptyMapAdapter extends MapPointAdapter {
    @Override
    public final int getCount() {
        return 0;
    }

    @Override
    public final MapPoint getMapPoint(int i) {
        return null;
    }
}
