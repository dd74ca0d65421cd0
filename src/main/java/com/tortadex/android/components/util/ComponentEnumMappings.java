/*
 * Builds five int lookup tables, one each for Gravity, InputComponentType, Orientation,
 * ElevationVal and RoundedVal. Each array has the length of its enum's values() and is indexed by
 * ordinal(). Each listed constant gets a case number, starting at 1 in listing order. Slots for
 * constants not listed keep the int default 0. Everything is filled once in the static
 * initializer, so the tables are complete before any code reads them. Each write has its own
 * NoSuchFieldError guard, so a constant that the enum lacks at runtime leaves only its own slot at
 * 0 and the remaining writes still run.
 */
package com.tortadex.android.components.util;

import com.tortadex.delta_components.model.component.Gravity;
import com.tortadex.delta_components.model.component.InputComponentType;
import com.tortadex.delta_components.model.component.base.BackgroundRoundedBorders;
import com.tortadex.delta_components.model.component.base.ComponentBackground;
import com.tortadex.delta_components.model.component.list.Orientation;

// Ordinal lookup tables for switches over the component model enums.
public abstract class ComponentEnumMappings {
    /**
     * Entries: CENTER is 1, RIGHT is 2, LEFT is 3, and any other Gravity constant is 0.
     */
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$Gravity;
    /**
     * Entries: NUMERIC is 1, NUMERIC_MASK is 2, PASSWORD is 3, TEXT_CAP_SENTENCES is 4, and any
     * other input type is 0.
     */
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$InputComponentType;
    /**
     * Only HORIZONTAL gets a number (1). Every other orientation stays 0.
     */
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$list$Orientation;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$base$ComponentBackground$ElevationVal;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$base$BackgroundRoundedBorders$RoundedVal;

    static {
        // The length comes from values() and not from the number of listed constants, so any
        // constant's ordinal is a valid index. Reading the slot of an unlisted constant gives 0
        // and does not throw.
        int[] gravityMap = new int[Gravity.values().length];
        try {
            gravityMap[Gravity.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gravityMap[Gravity.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gravityMap[Gravity.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$Gravity = gravityMap;
        int[] inputTypeMap = new int[InputComponentType.values().length];
        try {
            inputTypeMap[InputComponentType.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            inputTypeMap[InputComponentType.NUMERIC_MASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            inputTypeMap[InputComponentType.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            inputTypeMap[InputComponentType.TEXT_CAP_SENTENCES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$InputComponentType = inputTypeMap;
        int[] orientationMap = new int[Orientation.values().length];
        try {
            orientationMap[Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$list$Orientation = orientationMap;
        // Six elevation levels, from XX_SMALL as 1 up to X_LARGE as 6. For example, the slot at
        // MEDIUM.ordinal() holds 4.
        int[] elevationMap = new int[ComponentBackground.ElevationVal.values().length];
        try {
            elevationMap[ComponentBackground.ElevationVal.XX_SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            elevationMap[ComponentBackground.ElevationVal.X_SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            elevationMap[ComponentBackground.ElevationVal.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            elevationMap[ComponentBackground.ElevationVal.MEDIUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            elevationMap[ComponentBackground.ElevationVal.LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            elevationMap[ComponentBackground.ElevationVal.X_LARGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$base$ComponentBackground$ElevationVal = elevationMap;
        // Three rounding sizes: SMALL is 1, MEDIUM is 2, LARGE is 3.
        int[] roundedMap = new int[BackgroundRoundedBorders.RoundedVal.values().length];
        try {
            roundedMap[BackgroundRoundedBorders.RoundedVal.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roundedMap[BackgroundRoundedBorders.RoundedVal.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roundedMap[BackgroundRoundedBorders.RoundedVal.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$base$BackgroundRoundedBorders$RoundedVal = roundedMap;
    }
}
