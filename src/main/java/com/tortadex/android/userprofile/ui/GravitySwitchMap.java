/*
 * Maps each Gravity ordinal to a switch case number: LEFT to 1, RIGHT to 2, and every other
 * constant to 0. Catching NoSuchFieldError lets the static initializer finish when a constant is
 * absent.
 */
package com.tortadex.android.userprofile.ui;

import com.tortadex.delta_components.model.component.Gravity;

public abstract class GravitySwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$Gravity;

    static {
        int[] is = new int[Gravity.values().length];
        try {
            is[Gravity.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Gravity.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$Gravity = is;
    }
}
