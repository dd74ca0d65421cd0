/*
 * Table from RelativePosition ordinal to a switch case number: CENTER_IN_PARENT gives 1,
 * CENTER_HORIZONTAL gives 2, and any other position gives 0.
 */
package com.quanerex.android.maps;

import com.tortadex.android.maps.RelativePosition;

public abstract class RelativePositionSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$maps$RelativePosition = new int[RelativePosition.values().length];

    static {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            $SwitchMap$com$mercadolibre$android$maps$RelativePosition[RelativePosition.CENTER_IN_PARENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$maps$RelativePosition[RelativePosition.CENTER_HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
