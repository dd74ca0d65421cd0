/*
 * Lookup table from MenuItem.MenuDisplayType ordinals to the case numbers HeaderMenuManager
 * switches on: VISIBLE to 1, IF_FIT to 2, and every other constant left at 0. Each assignment
 * catches NoSuchFieldError, so a constant the loaded enum lacks keeps slot 0.
 */
package com.tortadex.android.components.ui.header;

import com.tortadex.delta_components.model.header.MenuItem;

public abstract class MenuDisplayTypeMap
{
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$header$MenuItem$MenuDisplayType;

    static {
        final int[] mapping = new int[MenuItem.MenuDisplayType.values().length];
        try {
            mapping[MenuItem.MenuDisplayType.VISIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MenuItem.MenuDisplayType.IF_FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$header$MenuItem$MenuDisplayType = mapping;
    }
}
