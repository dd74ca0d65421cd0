/*
 * Builds a table that turns TextSize ordinals into the case numbers 1 through 5, so code can
 * switch on a TextSize by plain integers.
 */
package com.quanerex.android.remedy.extensions;

import com.quanerex.android.remedy.dtos.types.TextSize;

/* Maps each TextSize ordinal to its switch case index. */
public abstract class TextSizeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$dtos$types$TextSize;

    static {
        // Any TextSize constant not assigned below keeps 0, which matches no numbered case.
        int[] is = new int[TextSize.values().length];
        is[TextSize.XXSMALL.ordinal()] = 1;
        is[TextSize.XSMALL.ordinal()] = 2;
        is[TextSize.SMALL.ordinal()] = 3;
        is[TextSize.MEDIUM.ordinal()] = 4;
        is[TextSize.LARGE.ordinal()] = 5;
        $SwitchMap$com$mercadolibre$android$remedy$dtos$types$TextSize = is;
    }
}
