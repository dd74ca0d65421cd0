/*
 * Builds two ordinal-indexed tables in a static initializer: icon sizes SMALL, MEDIUM and LARGE
 * become 1, 2 and 3, and vertical alignments TOP, CENTER and BOTTOM become 1, 2 and 3. A switch
 * reads table[value.ordinal()]. A constant absent at run time is caught as NoSuchFieldError and
 * its slot stays 0, as does the slot of any unlisted constant.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.Icon;
import com.tortadex.delta_components.model.component.VerticalAlignment;

// Ordinal-to-case tables for switches over icon size and vertical alignment.
public abstract class IconSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$Icon$Size;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment;

    static {
        // Sized from Icon.Size.values(), so every size has a slot even if it gets no case number.
        int[] sizeMap = new int[Icon.Size.values().length];
        try {
            sizeMap[Icon.Size.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[Icon.Size.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[Icon.Size.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$Icon$Size = sizeMap;
        int[] alignmentMap = new int[VerticalAlignment.values().length];
        try {
            alignmentMap[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentMap[VerticalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            alignmentMap[VerticalAlignment.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$VerticalAlignment = alignmentMap;
    }
}
