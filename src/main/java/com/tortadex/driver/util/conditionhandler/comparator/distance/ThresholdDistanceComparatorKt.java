/*
 * Maps a location condition's comparison type to one of the two shared comparator singletons,
 * which are reused rather than created per call.
 */
package com.tortadex.driver.util.conditionhandler.comparator.distance;

import com.tortadex.driver.model.condition.actioncondition.LocationConditionDataDTO;

public final class ThresholdDistanceComparatorKt {
    public static final ThresholdDistanceComparator create(LocationConditionDataDTO.ComparisonType comparisonType){
        if (comparisonType == LocationConditionDataDTO.ComparisonType.GTE){
            return GreaterThanEqualsThresholdDistanceComparator.INSTANCE;
        }else if (comparisonType == LocationConditionDataDTO.ComparisonType.LTE){
            return LowerThanEqualsThresholdDistanceComparator.INSTANCE;
        }else{
            return GreaterThanEqualsThresholdDistanceComparator.INSTANCE;
        }
    }
}
