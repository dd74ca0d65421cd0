/*
 * Singleton comparator that passes when the distance to the destination is at or above the
 * threshold, so an equal value passes.
 */
package com.tortadex.driver.util.conditionhandler.comparator.distance;

final class GreaterThanEqualsThresholdDistanceComparator implements ThresholdDistanceComparator {

    public static final GreaterThanEqualsThresholdDistanceComparator INSTANCE = new GreaterThanEqualsThresholdDistanceComparator();

    private GreaterThanEqualsThresholdDistanceComparator() {
    }

    @Override
    public boolean invoke(final float distanceToDestination,
                          final double thresholdDistance) {
        // The float is widened to double before the comparison, so 100.0f against 100.0 gives
        // true.
        return distanceToDestination >= thresholdDistance;
    }

}
