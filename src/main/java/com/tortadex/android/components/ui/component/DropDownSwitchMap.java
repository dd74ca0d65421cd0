/*
 * Maps each DropDownState constant, by ordinal, to a 1-based code filled in once in the static
 * block: ENABLED 1, DISABLED 2, ERROR 3. Any constant not assigned below, or missing at run time,
 * reads 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.DropDownState;

public abstract class DropDownSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$DropDownState;

    static {
        int[] stateMap = new int[DropDownState.values().length];
        try {
            stateMap[DropDownState.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DropDownState.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DropDownState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$DropDownState = stateMap;
    }
}
