/*
 * Static table turning a RelativePosition ordinal into a switch case number: CENTER_IN_PARENT
 * gives 1, CENTER_HORIZONTAL gives 2, and CENTER_VERTICAL, having no entry, stays 0.
 */
package com.tortadex.android.maps;

public abstract class RelativePositionSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$android$maps$RelativePosition = new int[RelativePosition.values().length];

    static {
        try {
            $SwitchMap$com$tortadex$android$maps$RelativePosition[RelativePosition.CENTER_IN_PARENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tortadex$android$maps$RelativePosition[RelativePosition.CENTER_HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
