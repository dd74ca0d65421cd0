/*
 * Builds four lookup tables, one each for pill hierarchy, type, border and size, that turn an enum
 * constant's ordinal into a small fixed case number starting at 1. Switch logic can then branch on
 * stable numbers instead of on ordinals, which depend on where each constant sits in its enum. The
 * static initializer fills every table once, when the class is first used, and after that the
 * tables are only read.
 */
package com.tortadex.android.listing.ui;

import com.tortadex.delta_components.model.component.PillBorder;
import com.tortadex.delta_components.model.component.PillHierarchy;
import com.tortadex.delta_components.model.component.PillSize;
import com.tortadex.delta_components.model.component.PillType;

public abstract class PillSwitchMaps {
    /**
     * Each array is indexed by ordinal() and sized to values().length. A constant not listed below
     * keeps the default 0, which matches no case number. For example, PillType.WARNING always maps
     * to 4, wherever it sits in the enum.
     */
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillHierarchy;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillType;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillBorder;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$PillSize;

    static {
        int[] hierarchyMap = new int[PillHierarchy.values().length];
        // Each assignment sits in its own try. If the loaded enum lacks that constant, the
        // NoSuchFieldError leaves only that slot at 0 instead of failing class initialization, and
        // the other entries are still filled.
        try {
            hierarchyMap[PillHierarchy.LOUD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[PillHierarchy.QUIET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillHierarchy = hierarchyMap;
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
        int[] sizeMap = new int[PillSize.values().length];
        try {
            sizeMap[PillSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[PillSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$PillSize = sizeMap;
    }
}
