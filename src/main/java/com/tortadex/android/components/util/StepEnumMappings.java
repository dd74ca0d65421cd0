/*
 * Builds five int lookup tables in a single static initializer, for VisualizationType,
 * TooltipStyle, TooltipLocation, TooltipSize and ButtonHierarchy. Each array has its enum's
 * values() length and is indexed by ordinal(). Listed constants get case numbers from 1 in listing
 * order, and unlisted ones keep 0. Every write catches NoSuchFieldError, so a constant that the
 * enum lacks at runtime leaves just that slot at 0.
 */
package com.tortadex.android.components.util;

import com.tortadex.delta_components.model.event.step.ButtonHierarchy;
import com.tortadex.delta_components.model.event.step.TooltipLocation;
import com.tortadex.delta_components.model.event.step.TooltipSize;
import com.tortadex.delta_components.model.event.step.TooltipStyle;
import com.tortadex.delta_components.model.event.step.VisualizationType;

// Ordinal lookup tables for switches over the step event enums.
public abstract class StepEnumMappings {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$VisualizationType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipStyle;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipLocation;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipSize;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$event$step$ButtonHierarchy;

    static {
        // Only ONE_TIME_SESSION (1) and ONE_TIME_INSTALLATION (2) get numbers. Any other
        // visualization type reads 0.
        int[] visualizationMap = new int[VisualizationType.values().length];
        try {
            visualizationMap[VisualizationType.ONE_TIME_SESSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            visualizationMap[VisualizationType.ONE_TIME_INSTALLATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$VisualizationType = visualizationMap;
        // Entries: LIGHT is 1, DARK is 2, HIGHLIGHT is 3.
        int[] styleMap = new int[TooltipStyle.values().length];
        try {
            styleMap[TooltipStyle.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TooltipStyle.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TooltipStyle.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipStyle = styleMap;
        // Entries: TOP is 1, BOTTOM is 2, LEFT is 3, RIGHT is 4. For example, the slot at
        // LEFT.ordinal() holds 3.
        int[] locationMap = new int[TooltipLocation.values().length];
        try {
            locationMap[TooltipLocation.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[TooltipLocation.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[TooltipLocation.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locationMap[TooltipLocation.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipLocation = locationMap;
        // Entries: DYNAMIC is 1 and FULL_SIZE is 2. Any other size reads 0.
        int[] sizeMap = new int[TooltipSize.values().length];
        try {
            sizeMap[TooltipSize.DYNAMIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[TooltipSize.FULL_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$TooltipSize = sizeMap;
        // Only QUIET (1) and TRANSPARENT (2) get numbers. Any other hierarchy reads 0.
        int[] hierarchyMap = new int[ButtonHierarchy.values().length];
        try {
            hierarchyMap[ButtonHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[ButtonHierarchy.TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$event$step$ButtonHierarchy = hierarchyMap;
    }
}
