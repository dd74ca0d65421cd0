/*
 * Holds two ordinal-indexed code tables, one for CodeInputComponentData.State and one for Style,
 * filled once in the static block when the class is first initialized. Each listed constant gets a
 * 1-based code, and the slot of any other constant stays 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.CodeInputComponentData;

/**
 * Code Input SwitchMap.
 */
public abstract class CodeInputSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CodeInputComponentData$State;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CodeInputComponentData$Style;

    static {
        int[] stateMap = new int[CodeInputComponentData.State.values().length];
        try {
            // Codes follow the order of these assignments, so DISABLED is 1, IDLE 2 and ERROR 3
            // whatever their ordinals are.
            stateMap[CodeInputComponentData.State.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CodeInputComponentData.State.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[CodeInputComponentData.State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CodeInputComponentData$State = stateMap;
        int[] styleMap = new int[CodeInputComponentData.Style.values().length];
        // If THREESOME, FOURSOME or THREE_BY_THREE is missing at run time, only that slot is left
        // at 0.
        try {
            styleMap[CodeInputComponentData.Style.THREESOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[CodeInputComponentData.Style.FOURSOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[CodeInputComponentData.Style.THREE_BY_THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CodeInputComponentData$Style = styleMap;
    }
}
