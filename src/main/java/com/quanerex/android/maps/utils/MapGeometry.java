package com.quanerex.android.maps.utils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

/**
 * Camera and position helpers shared by the map views of both map libraries.
 */
public final class MapGeometry {

    /**
     * Distance in meters that a spread cluster item is moved away from the shared position.
     */
    public static final double SPREAD_DISTANCE_METERS = 10.0d;

    private MapGeometry() {
    }

    /**
     * Returns the bounds that the camera shows now, or null before the map is ready.
     */
    public static LatLngBounds getVisibleRegion(final GoogleMap map) {
        return map == null ? null : map.getProjection().getVisibleRegion().latLngBounds;
    }

    /**
     * Whether the point lies inside the region that the camera shows now.
     */
    public static boolean isVisible(final GoogleMap map, final LatLng point) {
        final LatLngBounds bounds = getVisibleRegion(map);
        return bounds != null && point != null && bounds.contains(point);
    }

    /**
     * Returns the point moved {@link #SPREAD_DISTANCE_METERS} towards the given bearing in degrees.
     */
    public static LatLng offset(final LatLng origin, final int bearing) {
        return SphericalUtil.computeOffset(origin, SPREAD_DISTANCE_METERS, bearing);
    }
}
