/*
 * Builds, once when the class loads, an array indexed by LoadingSize ordinal that maps SMALL,
 * MEDIUM, LARGE and XLARGE to 1 through 4 in that order; any other constant, or one whose lookup
 * throws NoSuchFieldError inside its own try, stays 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.LoadingSize;

/**
 * Ordinal lookup used by switches over LoadingSize.
 */
public abstract class LoadingSizeMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$LoadingSize;

    static {
        int[] is = new int[LoadingSize.values().length];
        try {
            is[LoadingSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingSize.XLARGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$LoadingSize = is;
    }
}
