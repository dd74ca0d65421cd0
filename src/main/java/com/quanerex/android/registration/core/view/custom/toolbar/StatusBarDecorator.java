package com.quanerex.android.registration.core.view.custom.toolbar;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;

/**
 * Helper class for making changes in the look of the status bar.
 */
public final class StatusBarDecorator {

    /**
     * Scratch buffer reused by every applyColor call, so no array is allocated per scroll event.
     */
    public final float[] hsv = new float[3];

    public final Window window;

    public StatusBarDecorator(final Window window) {
        this.window = window;
    }

    /**
     * Applies a slightly darkened version of a color to the status bar.
     *
     * @param color An RGB color in form of an <i>int</i>.
     */
    public final void applyColor(final int color) {
        // The status bar must not be translucent and must draw bar backgrounds, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        Color.RGBToHSV(red, green, blue, hsv);
        // Value is scaled to 96%, for example 0.5 becomes 0.48. Hue and saturation are kept, and
        // the result is opaque.
        hsv[2] = Math.max(hsv[2] * 0.96F, 0F);
        window.setStatusBarColor(Color.HSVToColor(hsv));
    }

    @Override
    public String toString() {
        return "StatusBarDecorator{hsv=" + Arrays.toString(hsv) + ", window=" + window + '}';
    }
}
