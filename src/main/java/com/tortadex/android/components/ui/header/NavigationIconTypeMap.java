/*
 * Lookup table from NavigationActionHeader.NavigationIconType ordinals to small case numbers:
 * CROSS to 1, MENU to 2, and any other constant left at 0. Each assignment catches
 * NoSuchFieldError, so a constant the loaded enum lacks just leaves its slot at 0.
 */
package com.tortadex.android.components.ui.header;

import com.tortadex.delta_components.model.header.NavigationActionHeader;

public abstract class NavigationIconTypeMap
{
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$header$NavigationActionHeader$NavigationIconType;

    static {
        final int[] mapping = new int[NavigationActionHeader.NavigationIconType.values().length];
        try {
            mapping[NavigationActionHeader.NavigationIconType.CROSS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NavigationActionHeader.NavigationIconType.MENU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$header$NavigationActionHeader$NavigationIconType = mapping;
    }
}
