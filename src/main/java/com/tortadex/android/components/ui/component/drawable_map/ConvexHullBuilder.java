/*
 * Computes the convex hull of map coordinates with the monotone chain method. Points are sorted by
 * latitude, then longitude. buildHull is run once forward to get the lower chain and once on the
 * reversed order to get the upper chain. The two chains are joined after each drops its last
 * point, because that point starts the other chain. Duplicates are then removed. angleBetween is a
 * separate helper that returns the direction from one integer pair to another.
 */
package com.tortadex.android.components.ui.component.drawable_map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ConvexHullBuilder {
    /**
     * Instance used only so the static convexHull can call buildHull.
     */
    public static final ConvexHullBuilder INSTANCE = new ConvexHullBuilder();

    public static List<LatLng> convexHull(List<LatLng> list) {
        List sortedPoints = CollectionsKt.sortedWith(list,
                kotlin.comparisons.ComparisonsKt.compareBy(ConvexHullSortedPointsLatitudeKt.getConvexHullSortedPointsLatitude(),
                ConvexHullSortedPointsLongitudeKt.getConvexHullSortedPointsLongitude()));
        List lowerHull = INSTANCE.buildHull(sortedPoints);
        List upperHull = INSTANCE.buildHull(CollectionsKt.reversed(sortedPoints));
        // Empty input gives an empty hull. A single point also gives an empty result, because
        // dropLast removes it from both one-point chains. Two points p<q give [p, q].
        return CollectionsKt.distinct(CollectionsKt.plus(CollectionsKt.dropLast(lowerHull, 1), CollectionsKt.dropLast(upperHull, 1)));
    }

    public final List buildHull(List list) {
        List hull = new ArrayList<>();
        for (LatLng point : (List<LatLng>) list) {
            // Remove the last hull point while the turn towards the new point is not strictly to the left
            while (hull.size() >= 2) {
                LatLng base = (LatLng) hull.get(hull.size() - 1 - 1);
                LatLng last = (LatLng) hull.get(hull.size() - 1);
                double lastLatitude = last.latitude;
                double baseLatitude = base.latitude;
                double pointLongitude = point.longitude;
                double baseLongitude = base.longitude;
                double lastLongitudeDelta = last.longitude - baseLongitude;
                if (!((pointLongitude - baseLongitude) * (lastLatitude - baseLatitude) - (point.latitude - baseLatitude) * lastLongitudeDelta <= 0.0)) {
                    break;
                }
                CollectionsKt.removeLast(hull);
            }
            hull.add(point);
        }
        return hull;
    }

    /**
     * Returns atan2(second difference, first difference) in radians, within -π to π. For example,
     * from (0,0) to (0,1) gives π/2.
     */
    public static final double angleBetween(Pair from, Pair to) {
        // Both pairs are truncated to int before subtracting, so 1.9 counts as 1.
        return Math.atan2(((Number) to.getSecond()).intValue() - ((Number) from.getSecond()).intValue(),
                ((Number) to.getFirst()).intValue() - ((Number) from.getFirst()).intValue());
    }
}
