/*
 * Abstract source of map points indexed by position, with a count.
 */
package com.quanerex.android.maps;

public abstract class MapPointAdapter {
    public MapPoint mapPoint;

    public abstract int getCount();

    public abstract MapPoint getMapPoint(int position);
}
