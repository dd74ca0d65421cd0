/*
 * Maps each ProgressLineSize ordinal to a case number, SMALL to 1 and LARGE to 2, once at class
 * initialisation; a constant that does not exist at run time leaves its slot 0.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.ProgressLineSize;

public abstract class ProgressLineSizeSwitchMapping {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$ProgressLineSize;

    static {
        int[] iArr = new int[ProgressLineSize.values().length];
        try {
            iArr[ProgressLineSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProgressLineSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$ProgressLineSize = iArr;
    }
}
