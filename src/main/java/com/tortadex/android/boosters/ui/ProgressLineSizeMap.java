/*
 * Builds a table from each ProgressLineSize ordinal to a case number: SMALL maps to 1, LARGE maps
 * to 2 and any other constant to 0. Catching NoSuchFieldError leaves a slot at 0 when a constant
 * is absent at run time.
 */
package com.tortadex.android.boosters.ui;

import com.tortadex.boosters.model.ProgressLineSize;

/**
 * Ordinal lookup table for switches over {@link ProgressLineSize}.
 */
public abstract class ProgressLineSizeMap {
    public static final int[] $SwitchMap$com$tortadex$boosters$model$ProgressLineSize;

    static {
        int[] mapping = new int[ProgressLineSize.values().length];
        try {
            mapping[ProgressLineSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProgressLineSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$boosters$model$ProgressLineSize = mapping;
    }
}
