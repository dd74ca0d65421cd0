/*
 * Builds two static lookup tables, filled once at class load, that turn the ordinal of a
 * VerticalAlignment or a BackgroundRoundedBorders.RoundedVal constant into a small case number for
 * switch statements: 1, 2 or 3, with 0 for any constant not listed. Each entry is written in its
 * own try block, so a constant missing from the enum at run time is skipped rather than failing
 * the whole initializer.
 */
package com.tortadex.android.loyalty.core.utils;

import com.tortadex.delta_components.model.component.VerticalAlignment;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;

public abstract class ComponentSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$base$BackgroundRoundedBorders$RoundedVal;

    static {
        // Sized from values() so every ordinal is a valid index; for example, CENTER maps to 2
        // wherever its ordinal falls.
        int[] alignments = new int[VerticalAlignment.values().length];
        try {
            alignments[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[VerticalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignments[VerticalAlignment.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment = alignments;
        int[] roundedValues = new int[BackgroundRoundedBorders.RoundedVal.values().length];
        try {
            roundedValues[BackgroundRoundedBorders.RoundedVal.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roundedValues[BackgroundRoundedBorders.RoundedVal.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roundedValues[BackgroundRoundedBorders.RoundedVal.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$base$BackgroundRoundedBorders$RoundedVal = roundedValues;
    }
}
