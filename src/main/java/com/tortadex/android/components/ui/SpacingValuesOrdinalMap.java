/*
 * Table indexed by SpacingValues ordinal that gives each listed constant a number from 1 to 16. It
 * is built once, when the class loads.
 */
package com.tortadex.android.components.ui;

import com.tortadex.delta_components.model.component.SpacingValues;

public abstract class SpacingValuesOrdinalMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$SpacingValues;

    static {
        // Sized from values().length and filled through ordinal() at load time, so the numbers
        // stay correct if constants are reordered. Any constant not listed stays 0.
        int[] iArr = new int[SpacingValues.values().length];
        iArr[SpacingValues.XXX_SMALL.ordinal()] = 1;
        iArr[SpacingValues.XX_SMALL.ordinal()] = 2;
        iArr[SpacingValues.X_SMALL.ordinal()] = 3;
        iArr[SpacingValues.SMALL.ordinal()] = 4;
        iArr[SpacingValues.SMALL_MEDIUM.ordinal()] = 5;
        iArr[SpacingValues.MEDIUM.ordinal()] = 6;
        iArr[SpacingValues.LARGE.ordinal()] = 7;
        iArr[SpacingValues.X_LARGE.ordinal()] = 8;
        iArr[SpacingValues.XX_LARGE.ordinal()] = 9;
        iArr[SpacingValues.XXX_LARGE.ordinal()] = 10;
        iArr[SpacingValues.XXXX_LARGE.ordinal()] = 11;
        iArr[SpacingValues.XXXXX_LARGE.ordinal()] = 12;
        iArr[SpacingValues.XXXXXX_LARGE.ordinal()] = 13;
        iArr[SpacingValues.XXXXXXX_LARGE.ordinal()] = 14;
        iArr[SpacingValues.XXXXXXXX_LARGE.ordinal()] = 15;
        // BORDER is numbered 16, after the largest step XXXXXXXX_LARGE at 15.
        iArr[SpacingValues.BORDER.ordinal()] = 16;
        $SwitchMap$com$tortadex$delta_components$model$component$SpacingValues = iArr;
    }
}
