/*
 * Holds a static table from ToolbarConfiguration.Action ordinals to the case numbers 1, 2 and 3
 * for BACK, CLOSE and NONE.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration;

public abstract class ToolbarActionSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$uicomponents$toolbar$ToolbarConfiguration$Action;

    // Maps each toolbar action to its index in switch statements
    static {
        int[] mapping = new int[ToolbarConfiguration.Action.values().length];
        // Each entry sits in its own try block. A constant that is absent at run time raises
        // NoSuchFieldError only for that entry and leaves its slot at 0.
        try {
            mapping[ToolbarConfiguration.Action.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarConfiguration.Action.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ToolbarConfiguration.Action.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$uicomponents$toolbar$ToolbarConfiguration$Action = mapping;
    }
}
