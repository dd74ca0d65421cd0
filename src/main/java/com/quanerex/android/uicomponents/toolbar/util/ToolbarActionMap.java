/*
 * Builds a table once, at class load, from Action ordinals to small case numbers: CLOSE 1, BACK 2,
 * DRAWER 3, NONE 4.
 */
package com.quanerex.android.uicomponents.toolbar.util;

import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration;

public abstract class ToolbarActionMap {
    // Maps each toolbar action ordinal to its switch case index.
    public static final int[] $SwitchMap$com$mercadolibre$android$uicomponents$toolbar$ToolbarConfiguration$Action;

    static {
        // Sized by the enum's constant count at run time; slots for constants not listed below
        // keep 0.
        int[] map = new int[ToolbarConfiguration.Action.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, is skipped, and the remaining entries are still filled.
        try {
            map[ToolbarConfiguration.Action.CLOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ToolbarConfiguration.Action.BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ToolbarConfiguration.Action.DRAWER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ToolbarConfiguration.Action.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$uicomponents$toolbar$ToolbarConfiguration$Action = map;
    }
}
