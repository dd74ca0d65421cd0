/*
 * Builds a lookup table once, when the class loads, indexed by TimeRangeState ordinal. NORMAL maps
 * to 1, ERROR to 2 and DISABLED to 3. Any other constant stays at 0.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeState;

// Maps TimeRangeState ordinals to switch case indexes
public abstract class TimeRangeStateMapping {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$unified_onboarding$challenges$scheduler$model$TimeRangeState;

    static {
        // Sized to the number of enum constants, so every ordinal is a valid index.
        int[] ordinals = new int[TimeRangeState.values().length];
        ordinals[TimeRangeState.NORMAL.ordinal()] = 1;
        ordinals[TimeRangeState.ERROR.ordinal()] = 2;
        ordinals[TimeRangeState.DISABLED.ordinal()] = 3;
        $SwitchMap$com$mercadolibre$android$remedy$unified_onboarding$challenges$scheduler$model$TimeRangeState = ordinals;
    }
}
