/*
 * Builds two static lookup tables, one for each alignment enum of AndesSwitchViewData. Each table
 * maps a constant's ordinal to a small positive case number: LEFT and RIGHT to 1 and 2, TOP and
 * CENTER to 1 and 2.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.viewBuilder;

import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data.AndesSwitchViewData;

// Ordinal lookup tables for switching over the switch view's alignment enums.
public abstract class AndesSwitchViewSwitchMaps {
    public static final int[] $SwitchMap$com$mercadolibre$android$xprod_flox_components$core$framework$flox$bricks$andesSwitchView$data$AndesSwitchViewData$SwitchAlign;
    public static final int[] $SwitchMap$com$mercadolibre$android$xprod_flox_components$core$framework$flox$bricks$andesSwitchView$data$AndesSwitchViewData$SwitchVerticalAlign;

    static {
        // Each array has one slot per enum constant, and any slot not assigned below stays 0. For
        // example, if LEFT's ordinal is 0, alignMap[0] becomes 1.
        int[] alignMap = new int[AndesSwitchViewData.SwitchAlign.values().length];
        // A NoSuchFieldError from a missing constant is swallowed. That slot just stays 0, and the
        // static initializer still completes.
        try {
            alignMap[AndesSwitchViewData.SwitchAlign.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignMap[AndesSwitchViewData.SwitchAlign.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$xprod_flox_components$core$framework$flox$bricks$andesSwitchView$data$AndesSwitchViewData$SwitchAlign = alignMap;
        int[] verticalAlignMap = new int[AndesSwitchViewData.SwitchVerticalAlign.values().length];
        try {
            verticalAlignMap[AndesSwitchViewData.SwitchVerticalAlign.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalAlignMap[AndesSwitchViewData.SwitchVerticalAlign.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$xprod_flox_components$core$framework$flox$bricks$andesSwitchView$data$AndesSwitchViewData$SwitchVerticalAlign = verticalAlignMap;
    }
}
