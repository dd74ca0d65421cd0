/*
 * Maps each MapSize constant's ordinal to a fixed switch label from 1 to 4, covering SMALL,
 * MEDIUM, LARGE and FULL in that order. Switches elsewhere therefore do not depend on the enum's
 * declaration order. A constant missing at runtime is skipped by its NoSuchFieldError guard and
 * keeps the array default of 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.MapSize;

public abstract class MapSizeSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$MapSize;

    static {
        int[] mapping = new int[MapSize.values().length];
        try {
            mapping[MapSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapSize.FULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$MapSize = mapping;
    }
}
