/*
 * Lookup tables indexed by enum ordinal that turn FontFamily and TextSize constants into small
 * numbers starting at 1. Both are filled once, when the class is loaded.
 */
package com.tortadex.android.components.ui;

import com.tortadex.delta_components.model.component.FontFamily;
import com.tortadex.delta_components.model.component.TextSize;

public abstract class FontAndTextSizeOrdinalMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$FontFamily;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$TextSize;

    static {
        // Only SEMI_BOLD gets a number; every other FontFamily stays 0 in this table.
        int[] fontFamilies = new int[FontFamily.values().length];
        fontFamilies[FontFamily.SEMI_BOLD.ordinal()] = 1;
        $SwitchMap$com$tortadex$delta_components$model$component$FontFamily = fontFamilies;
        int[] iArr = new int[TextSize.values().length];
        // Sizes are numbered in ascending order, so TextSize.MEDIUM reads 5 and XXXXX_LARGE reads
        // 11.
        iArr[TextSize.XXX_SMALL.ordinal()] = 1;
        iArr[TextSize.XX_SMALL.ordinal()] = 2;
        iArr[TextSize.X_SMALL.ordinal()] = 3;
        iArr[TextSize.SMALL.ordinal()] = 4;
        iArr[TextSize.MEDIUM.ordinal()] = 5;
        iArr[TextSize.LARGE.ordinal()] = 6;
        iArr[TextSize.X_LARGE.ordinal()] = 7;
        iArr[TextSize.XX_LARGE.ordinal()] = 8;
        iArr[TextSize.XXX_LARGE.ordinal()] = 9;
        iArr[TextSize.XXXX_LARGE.ordinal()] = 10;
        iArr[TextSize.XXXXX_LARGE.ordinal()] = 11;
        $SwitchMap$com$tortadex$delta_components$model$component$TextSize = iArr;
    }
}
