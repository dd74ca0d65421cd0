/*
 * Builds a table indexed by ProgressLineSize ordinal that gives SMALL case number 1 and LARGE case
 * number 2. Other constants stay 0, and a constant missing at run time is skipped through the
 * caught NoSuchFieldError.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.ProgressLineSize;

/**
 * Maps {@link ProgressLineSize} constants to switch case indexes.
 */
public abstract class ProgressLineSizeSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$ProgressLineSize;

    static {
        int[] sizes = new int[ProgressLineSize.values().length];
        try {
            sizes[ProgressLineSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[ProgressLineSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$ProgressLineSize = sizes;
    }
}
