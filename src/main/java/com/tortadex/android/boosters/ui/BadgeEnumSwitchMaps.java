/*
 * Fills four int tables, one per badge enum, each indexed by a constant's ordinal and holding that
 * constant's case number, counted from 1 in the order the constants are listed. The static block
 * builds them once, when the class initializes. A slot that gets no number stays 0, and 0 is never
 * one of the case numbers.
 */
package com.tortadex.android.boosters.ui;

import com.tortadex.boosters.model.BadgePillBorder;
import com.tortadex.boosters.model.BadgePillType;
import com.tortadex.boosters.model.BadgeSize;
import com.tortadex.boosters.model.BagdeHierarchy;

// Maps enum ordinals to the case numbers used by switch statements over the badge enums.
public abstract class BadgeEnumSwitchMaps {
    /**
     * Holds case numbers 1 to 5 for NEUTRAL, WARNING, HIGHLIGHT, SUCCESS and ERROR. The other
     * three tables follow the same pattern with their own constants.
     */
    public static final int[] $SwitchMap$com$tortadex$boosters$model$BadgePillType;
    public static final int[] $SwitchMap$com$tortadex$boosters$model$BadgePillBorder;
    public static final int[] $SwitchMap$com$tortadex$boosters$model$BagdeHierarchy;
    public static final int[] $SwitchMap$com$tortadex$boosters$model$BadgeSize;

    static {
        // Sizing the table by values().length makes every ordinal a valid index. For example, if
        // HIGHLIGHT had ordinal 0, pillTypes[0] would become 3.
        int[] pillTypes = new int[BadgePillType.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time raises
            // NoSuchFieldError and leaves only its own slot at 0; the remaining entries still get
            // filled.
            pillTypes[BadgePillType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypes[BadgePillType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypes[BadgePillType.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypes[BadgePillType.SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pillTypes[BadgePillType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$boosters$model$BadgePillType = pillTypes;
        int[] pillBorders = new int[BadgePillBorder.values().length];
        try {
            pillBorders[BadgePillBorder.ROUNDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorders[BadgePillBorder.STANDARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorders[BadgePillBorder.ROUNDED_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorders[BadgePillBorder.CORNER_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            pillBorders[BadgePillBorder.CORNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$boosters$model$BadgePillBorder = pillBorders;
        // This enum has three constants, so this table holds 1 to 3. The size table below holds
        // only 1 and 2.
        int[] hierarchies = new int[BagdeHierarchy.values().length];
        try {
            hierarchies[BagdeHierarchy.LOUD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchies[BagdeHierarchy.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchies[BagdeHierarchy.QUIET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$boosters$model$BagdeHierarchy = hierarchies;
        int[] sizes = new int[BadgeSize.values().length];
        try {
            sizes[BadgeSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizes[BadgeSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$boosters$model$BadgeSize = sizes;
    }
}
