/*
 * Lookup table from ScreenState.ErrorType ordinals to case numbers: NETWORK maps to 1, SERVICE to
 * 2, and any other constant stays 0.
 */
package com.tortadex.android.fiscalization.mvvm;

import com.tortadex.android.charlie_toolkit.model.ScreenState;

public abstract class ErrorTypeMapping {
    public static final int[] $SwitchMap$com$tortadex$android$charlie_toolkit$model$ScreenState$ErrorType;

    static {
        int[] is = new int[ScreenState.ErrorType.values().length];
        // If a constant is absent at runtime, NoSuchFieldError is caught, leaving that slot at 0
        // while the other mapping still applies.
        try {
            is[ScreenState.ErrorType.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScreenState.ErrorType.SERVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$android$charlie_toolkit$model$ScreenState$ErrorType = is;
    }
}
