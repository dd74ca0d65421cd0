/*
 * Builds, once when the class loads, an array indexed by the ordinal of the Lottie image Size that
 * maps SMALL to 1 up through FULL to 5, so LARGE reads 3. Every store has its own try, so a
 * constant absent at run time leaves only its own slot at the default 0 instead of stopping the
 * class setup.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.LottieImageComponentData;

/**
 * Ordinal lookup used by switches over the Lottie image sizes.
 */
public abstract class LottieSizeMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$LottieImageComponentData$Size;

    static {
        int[] is = new int[LottieImageComponentData.Size.values().length];
        try {
            is[LottieImageComponentData.Size.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LottieImageComponentData.Size.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LottieImageComponentData.Size.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LottieImageComponentData.Size.X_LARGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[LottieImageComponentData.Size.FULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$LottieImageComponentData$Size = is;
    }
}
