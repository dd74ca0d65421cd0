package com.tortadex.android.listing.utils;

import com.tortadex.listing.model.component.list.BadgePillBorder;
import com.tortadex.listing.model.component.list.BadgePillHierarchy;
import com.tortadex.listing.model.component.list.BadgePillSize;
import com.tortadex.listing.model.component.list.BadgeType;

/**
 * Builds four lookup tables once, when the class is loaded, for switch statements over badge pill
 * size, border, hierarchy and badge type. Each table is indexed by a constant's ordinal and holds
 * that constant's 1-based position in the listing below. Any constant not listed keeps 0, which
 * sends a switch to its default branch. Every write is wrapped in its own try. A NoSuchFieldError
 * for a constant missing at run time then skips only that entry and does not stop the class from
 * loading.
 */
public abstract class BadgeSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$list$BadgePillSize;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$list$BadgePillBorder;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$list$BadgePillHierarchy;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$list$BadgeType;

    static {
        // values().length sizes the table so that every current ordinal is a valid index.
        int[] sizeMap = new int[BadgePillSize.values().length];
        try {
            sizeMap[BadgePillSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[BadgePillSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$list$BadgePillSize = sizeMap;
        int[] borderMap = new int[BadgePillBorder.values().length];
        try {
            borderMap[BadgePillBorder.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            borderMap[BadgePillBorder.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            borderMap[BadgePillBorder.CORNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$list$BadgePillBorder = borderMap;
        int[] hierarchyMap = new int[BadgePillHierarchy.values().length];
        try {
            hierarchyMap[BadgePillHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[BadgePillHierarchy.LOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$list$BadgePillHierarchy = hierarchyMap;
        int[] typeMap = new int[BadgeType.values().length];
        try {
            // The numbering here is not the same as in ComponentSwitchMap's tag type table:
            // HIGHLIGHT is 1 and NEUTRAL is 2, while ERROR and WARNING swap to 4 and 5. Each table
            // must be read only by the switch written against it.
            typeMap[BadgeType.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[BadgeType.NEUTRAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[BadgeType.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[BadgeType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[BadgeType.WARNING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$list$BadgeType = typeMap;
    }
}
