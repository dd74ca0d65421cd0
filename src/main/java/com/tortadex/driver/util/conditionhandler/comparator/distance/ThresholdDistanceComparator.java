/*
 * Contract for deciding whether a float distance to the destination meets a double threshold.
 */
package com.tortadex.driver.util.conditionhandler.comparator.distance;

public interface ThresholdDistanceComparator {

    boolean invoke(final float distanceToDestination,
                   final double thresholdDistance);

}
