/*
 * Builds a lookup table, once when the class loads, from each VerticalAlignment constant's ordinal
 * to a fixed case number: TOP 1, CENTER 2, BOTTOM 3.
 */
package com.tortadex.android.boosters.utils;

import com.tortadex.delta_components.model.component.VerticalAlignment;

// Maps each VerticalAlignment ordinal to the case index used by switch statements.
public abstract class VerticalAlignmentSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment;

    static {
        int[] map = new int[VerticalAlignment.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // and the class still loads.
        try {
            map[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VerticalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[VerticalAlignment.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment = map;
    }
}
