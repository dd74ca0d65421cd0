/*
 * Fills four lookup arrays, one per badge enum, that map a constant's ordinal() to a case number
 * starting at 1, all in one static initializer that runs on the class's first use. A switch reads
 * table[value.ordinal()], so the numbers stay correct if constants are reordered. Each store is
 * wrapped on its own to absorb NoSuchFieldError, which leaves that constant's slot at 0, as it is
 * for any constant not listed.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.BadgePillBorder;
import com.tortadex.delta_components.model.component.BadgePillType;
import com.tortadex.delta_components.model.component.BadgeSize;
import com.tortadex.delta_components.model.component.BagdeHierarchy;

// Ordinal-to-case tables for switches over the badge enums.
public abstract class BadgeSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$BadgePillType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$BadgePillBorder;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$BagdeHierarchy;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$BadgeSize;

    static {
        // Six pill types get 1 to 6 in store order, so NEUTRAL reads 1 and CUSTOM reads 6 even if
        // CUSTOM were declared first with ordinal 0.
        int[] pillTypeMap = new int[BadgePillType.values().length];
        try {
            pillTypeMap[BadgePillType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypeMap[BadgePillType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypeMap[BadgePillType.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypeMap[BadgePillType.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypeMap[BadgePillType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypeMap[BadgePillType.CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$BadgePillType = pillTypeMap;
        // Five borders are numbered; ROUNDED_RIGHT is 3 and CORNER_LEFT is 4, taken from the store
        // order rather than from the enum.
        int[] pillBorderMap = new int[BadgePillBorder.values().length];
        try {
            pillBorderMap[BadgePillBorder.ROUNDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorderMap[BadgePillBorder.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorderMap[BadgePillBorder.ROUNDED_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorderMap[BadgePillBorder.CORNER_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorderMap[BadgePillBorder.CORNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$BadgePillBorder = pillBorderMap;
        // LOUD, SECONDARY and QUIET get 1, 2 and 3; the array length comes from values(), so extra
        // hierarchy constants just read 0.
        int[] hierarchyMap = new int[BagdeHierarchy.values().length];
        try {
            hierarchyMap[BagdeHierarchy.LOUD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[BagdeHierarchy.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[BagdeHierarchy.QUIET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$BagdeHierarchy = hierarchyMap;
        // Only SMALL (1) and LARGE (2) are numbered; any further size reads 0.
        int[] sizeMap = new int[BadgeSize.values().length];
        try {
            sizeMap[BadgeSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[BadgeSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$BadgeSize = sizeMap;
    }
}
