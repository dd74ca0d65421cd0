/*
 * Darkens a color by scaling the value component of its HSV form.
 */
package com.tortadex.driver.util;

import android.graphics.Color;

public final class ColorUtils {
    private static final int HVS_COLOR_LENGTH = 3;

    private ColorUtils() {
        // Not to be initialized
    }

    public static float[] darkenColor(final int color, float factor) {
        final float[] hsv = new float[HVS_COLOR_LENGTH];

        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);

        // A factor of 0.2 turns a value of 0.5 into 0.4, and factors above 1 clamp to 0. The
        // caller must convert the returned HSV array back to a color.
        hsv[2] = Math.max((1 - factor) * hsv[2], 0);

        return hsv;
    }
}
