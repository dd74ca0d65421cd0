package com.tortadex.android.listing.ui;

import com.tortadex.listing.model.component.HorizontalAlign;
import com.tortadex.listing.model.component.StyleAlign;
import com.tortadex.listing.model.component.TagsComponentData;

/**
 * Builds five lookup tables once, when the class is loaded, for switch statements over tag type,
 * tag size, style alignment, horizontal alignment and tag margin size. Each table maps an enum
 * constant's ordinal to a small case number. Callers index a table with ordinal() and switch on
 * the number it returns. A constant listed here gets its 1-based position in the listing. Any
 * constant not listed keeps the array default of 0, which lands in a switch's default branch.
 */
public abstract class ComponentSwitchMap {
    /**
     * Indexed by TagsComponentData.Type ordinal; holds 1 to 5 for NEUTRAL, HIGHLIGHT, SUCCESS,
     * WARNING and ERROR, and 0 for any other constant.
     */
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$Type;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$Size;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$StyleAlign;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$HorizontalAlign;
    public static final int[] $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$MarginSize;

    static {
        // Sizing the array from values() keeps every ordinal in range, so a constant added to the
        // enum later maps to 0 instead of going out of bounds.
        int[] typeMap = new int[TagsComponentData.Type.values().length];
        try {
            // Each write sits in its own try so that a constant missing at run time raises
            // NoSuchFieldError for that entry only. The entry is skipped and stays 0, and class
            // initialization still succeeds. Example: if NEUTRAL has ordinal 0, typeMap[0] becomes
            // 1.
            typeMap[TagsComponentData.Type.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagsComponentData.Type.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagsComponentData.Type.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagsComponentData.Type.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagsComponentData.Type.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The table is assigned to its final field only after all of its entries are written.
        $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$Type = typeMap;
        int[] sizeMap = new int[TagsComponentData.Size.values().length];
        try {
            sizeMap[TagsComponentData.Size.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[TagsComponentData.Size.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$Size = sizeMap;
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
        $SwitchMap$com$tortadex$listing$model$component$StyleAlign = styleAlignMap;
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
        $SwitchMap$com$tortadex$listing$model$component$HorizontalAlign = horizontalAlignMap;
        int[] marginSizeMap = new int[TagsComponentData.MarginSize.values().length];
        try {
            // Case numbers follow the order listed here, not ordinal order: XXSMALL always gets 1
            // and LARGE gets 5, whatever their ordinals are.
            marginSizeMap[TagsComponentData.MarginSize.XXSMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[TagsComponentData.MarginSize.XSMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[TagsComponentData.MarginSize.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[TagsComponentData.MarginSize.MEDIUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            marginSizeMap[TagsComponentData.MarginSize.LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$listing$model$component$TagsComponentData$MarginSize = marginSizeMap;
    }
}
