/*
 * Builds a lookup table once, when the class loads, indexed by ScheduleCardModel.State ordinal.
 * DAYS_ERROR maps to 1 and RANGES_ERROR to 2. Every other state stays at Java's default of 0.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel;

// Maps ScheduleCardModel.State ordinals to switch case indexes
public abstract class ScheduleCardStateMapping {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$unified_onboarding$challenges$scheduler$model$ScheduleCardModel$State;

    static {
        // Sized to the number of enum constants, so the ordinal of any state is a valid index.
        int[] ordinals = new int[ScheduleCardModel.State.values().length];
        ordinals[ScheduleCardModel.State.DAYS_ERROR.ordinal()] = 1;
        ordinals[ScheduleCardModel.State.RANGES_ERROR.ordinal()] = 2;
        $SwitchMap$com$mercadolibre$android$remedy$unified_onboarding$challenges$scheduler$model$ScheduleCardModel$State = ordinals;
    }
}
