/*
 * Builds seven lookup tables for the pill component's enums, one for each public field; each is an
 * int array indexed by a constant's ordinal that holds a 1-based code. All tables are filled in
 * the static block when the class is first initialized, in this order: hierarchy, type, border,
 * size, style align, horizontal align, margin size. Every assignment sits in its own try, so a
 * constant missing at run time leaves only its own slot at 0, the same value every unlisted
 * constant reads. Codes count up in the order of assignment, not by ordinal.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.HorizontalAlign;
import com.tortadex.delta_components.model.component.PillBorder;
import com.tortadex.delta_components.model.component.PillHierarchy;
import com.tortadex.delta_components.model.component.PillMarginSize;
import com.tortadex.delta_components.model.component.PillSize;
import com.tortadex.delta_components.model.component.PillType;
import com.tortadex.delta_components.model.component.StyleAlign;

public abstract class PillSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillHierarchy;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillBorder;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillSize;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$StyleAlign;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$HorizontalAlign;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillMarginSize;

    static {
        // Only LOUD and QUIET are assigned, so any other PillHierarchy constant reads 0.
        int[] hierarchyMap = new int[PillHierarchy.values().length];
        try {
            hierarchyMap[PillHierarchy.LOUD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[PillHierarchy.QUIET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillHierarchy = hierarchyMap;
        // Codes run from 1 to 5, NEUTRAL to ERROR; for example, a WARNING pill reads 4 here.
        int[] typeMap = new int[PillType.values().length];
        try {
            typeMap[PillType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[PillType.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[PillType.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[PillType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[PillType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillType = typeMap;
        // If a border constant were removed from the enum, its try would catch NoSuchFieldError
        // and the other two codes would still be set.
        int[] borderMap = new int[PillBorder.values().length];
        try {
            borderMap[PillBorder.CORNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            borderMap[PillBorder.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            borderMap[PillBorder.STANDARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillBorder = borderMap;
        // Kept separate from the margin table below: PillSize.SMALL reads 1 here while
        // PillMarginSize.SMALL reads 3 there, so codes from the two enums cannot be swapped.
        int[] sizeMap = new int[PillSize.values().length];
        try {
            sizeMap[PillSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[PillSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillSize = sizeMap;
        // NONE, NECKLACE and ALIGNED read 1, 2 and 3; the slot of any other StyleAlign constant
        // stays 0.
        int[] styleAlignMap = new int[StyleAlign.values().length];
        try {
            styleAlignMap[StyleAlign.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleAlignMap[StyleAlign.NECKLACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleAlignMap[StyleAlign.ALIGNED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$StyleAlign = styleAlignMap;
        // Codes run left to right: LEFT 1, CENTER 2, RIGHT 3.
        int[] horizontalAlignMap = new int[HorizontalAlign.values().length];
        try {
            horizontalAlignMap[HorizontalAlign.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignMap[HorizontalAlign.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalAlignMap[HorizontalAlign.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$HorizontalAlign = horizontalAlignMap;
        // Sized by the number of PillMarginSize constants, so every ordinal indexes within bounds;
        // the five listed sizes read from 1 for XXSMALL up to 5 for LARGE.
        int[] marginSizeMap = new int[PillMarginSize.values().length];
        try {
            marginSizeMap[PillMarginSize.XXSMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[PillMarginSize.XSMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[PillMarginSize.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[PillMarginSize.MEDIUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[PillMarginSize.LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillMarginSize = marginSizeMap;
    }
}
