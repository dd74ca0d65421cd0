/*
 * Builds, once when the class loads, an array indexed by FloatingButtonSize ordinal in which SMALL
 * holds 1 and every other size holds 0, so a switch on it can single out only SMALL.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.FloatingButtonSize;

/**
 * Ordinal lookup used by switches over FloatingButtonSize.
 */
public abstract class FloatingButtonSizeMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$FloatingButtonSize;

    static {
        int[] is = new int[FloatingButtonSize.values().length];
        try {
            is[FloatingButtonSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$FloatingButtonSize = is;
    }
}
