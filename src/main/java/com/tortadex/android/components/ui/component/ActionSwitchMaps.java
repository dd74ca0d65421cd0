/*
 * Builds, once when the class is first initialized, four int arrays that turn action enum
 * constants into small case numbers for switch statements. Each array has one slot per constant of
 * its enum and is indexed by ordinal(), so the number for a value is table[value.ordinal()]. Every
 * store sits in its own try. A constant missing at run time (NoSuchFieldError) leaves only its own
 * slot at 0 while the others still fill, and constants never listed also read 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.ActionAlign;
import com.tortadex.delta_components.model.component.ActionIconOrientation;
import com.tortadex.delta_components.model.component.ActionSize;
import com.tortadex.delta_components.model.component.ActionType;

// Ordinal-to-case tables for switches over the action enums.
public abstract class ActionSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ActionIconOrientation;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ActionSize;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ActionType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ActionAlign;

    static {
        // Only LEFT gets a case number (1); every other orientation reads 0.
        int[] orientationMap = new int[ActionIconOrientation.values().length];
        try {
            orientationMap[ActionIconOrientation.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ActionIconOrientation = orientationMap;
        int[] sizeMap = new int[ActionSize.values().length];
        try {
            sizeMap[ActionSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[ActionSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ActionSize = sizeMap;
        int[] typeMap = new int[ActionType.values().length];
        try {
            typeMap[ActionType.SECONDARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[ActionType.TERTIARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ActionType = typeMap;
        // Case numbers follow the order of the stores, not the enum: LEFT 1, RIGHT 2, CENTER 3,
        // whatever their ordinals are.
        int[] alignMap = new int[ActionAlign.values().length];
        try {
            alignMap[ActionAlign.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignMap[ActionAlign.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignMap[ActionAlign.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ActionAlign = alignMap;
    }
}
