/*
 * Singleton comparator that passes when the distance to the destination is at or below the
 * threshold, so an equal value passes.
 */
package com.tortadex.driver.util.conditionhandler.comparator.distance;

final class LowerThanEqualsThresholdDistanceComparator implements ThresholdDistanceComparator {

    public static final LowerThanEqualsThresholdDistanceComparator INSTANCE = new LowerThanEqualsThresholdDistanceComparator();

    private LowerThanEqualsThresholdDistanceComparator() {
    }

    @Override
    public boolean invoke(final float distanceToDestination,
                          final double thresholdDistance) {
        // The float is widened to double before the comparison, so 50.0f against 50.0 gives true.
        return distanceToDestination <= thresholdDistance;
    }

}
