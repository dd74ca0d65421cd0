/*
 * Maps message hierarchy and type constants to switch case numbers through arrays indexed by
 * ordinal(), filled once in a static initializer. QUIET is 1 and LOUD is 2; NEUTRAL, SUCCESS,
 * WARNING and ERROR are 1 to 4.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.MessageHierarchy;
import com.tortadex.delta_components.model.component.MessageType;

// Ordinal-to-case tables for switches over the message enums.
public abstract class MessageSwitchMaps {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$MessageHierarchy;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$MessageType;

    static {
        int[] hierarchyMap = new int[MessageHierarchy.values().length];
        try {
            hierarchyMap[MessageHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            hierarchyMap[MessageHierarchy.LOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$MessageHierarchy = hierarchyMap;
        int[] typeMap = new int[MessageType.values().length];
        // Each store has its own try, so losing one constant at run time through NoSuchFieldError
        // leaves only that slot at 0, and the later types still get their numbers.
        try {
            typeMap[MessageType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$MessageType = typeMap;
    }
}
