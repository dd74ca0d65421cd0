/*
 * Fills, once when the class loads, an array indexed by ImageComponentScaleType ordinal with case
 * numbers 1 to 8, MATRIX through CENTER_INSIDE in the listed order, so FIT_CENTER reads 4. Each
 * store sits in its own try, so a constant missing at run time raises NoSuchFieldError for that
 * slot alone, which stays 0 while the others are still filled; constants not listed also read 0.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.ImageComponentScaleType;

/**
 * Ordinal lookup used by switches over ImageComponentScaleType.
 */
public abstract class ImageScaleTypeMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ImageComponentScaleType;

    static {
        int[] is = new int[ImageComponentScaleType.values().length];
        try {
            is[ImageComponentScaleType.MATRIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.FIT_XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.FIT_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.CENTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.CENTER_CROP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageComponentScaleType.CENTER_INSIDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ImageComponentScaleType = is;
    }
}
