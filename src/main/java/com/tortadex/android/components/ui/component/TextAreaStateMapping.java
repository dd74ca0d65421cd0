/*
 * Builds, once when the class loads, an array indexed by the TextArea State ordinal that maps
 * DISABLED, IDLE, ERROR and READONLY to 1 through 4 in that order. Each store has its own try, so
 * a constant missing at run time keeps the default 0, like any unlisted one.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.TextAreaComponentData;

/**
 * Ordinal lookup used by switches over the TextArea states.
 */
public abstract class TextAreaStateMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$TextAreaComponentData$State;

    static {
        int[] is = new int[TextAreaComponentData.State.values().length];
        try {
            is[TextAreaComponentData.State.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextAreaComponentData.State.IDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextAreaComponentData.State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[TextAreaComponentData.State.READONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$TextAreaComponentData$State = is;
    }
}
