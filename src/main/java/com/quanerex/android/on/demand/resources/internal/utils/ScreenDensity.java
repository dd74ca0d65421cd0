/*
 * Picks the device's density bucket once and keeps it for the whole process, with each constant
 * carrying its dpi value. initialize must run before current(), which otherwise throws
 * IllegalStateException. The bucket comes from the integer resource on_demand_density_value, or
 * from the display's scale factor if reading that resource throws. asString gives the lowercase
 * name, such as xxhdpi.
 */
package com.quanerex.android.on.demand.resources.internal.utils;

import android.content.res.Resources;

import com.tortadex.driver.R;

import java.util.Locale;

public enum ScreenDensity {
    LDPI(120),
    MDPI(160),
    HDPI(240),
    XHDPI(320),
    XXHDPI(480),
    XXXHDPI(640);

    private static final float THRESHOLD_MDPI = 1f;
    private static final int MATCH_MDPI = 1;

    private static final float THRESHOLD_HDPI = 1.5f;
    private static final int MATCH_HDPI = 2;

    private static final float THRESHOLD_XHDPI = 2f;
    private static final int MATCH_XHDPI = 3;

    private static final float THRESHOLD_XXHDPI = 3f;
    private static final int MATCH_XXHDPI = 4;

    private static final float THRESHOLD_XXXHDPI = 3.5f;
    private static final int MATCH_XXXHDPI = 5;

    private static final int DENSITY_L = 120;
    private static final int DENSITY_M = 160;
    private static final int DENSITY_H = 240;
    private static final int DENSITY_XH = 320;
    private static final int DENSITY_XXH = 480;
    private static final int DENSITY_XXXH = 640;

    /**
     * Set only by initialize, and a later call replaces it.
     */
    private static ScreenDensity current;

    private int density;

    ScreenDensity(final int density) {
        this.density = density;
    }

    public static ScreenDensity current() {
        if(current == null) {
            throw new IllegalStateException("Trying to get current screen density without initializing it");
        }
        return current;
    }

    public int getDensity() {
        return this.density;
    }

    public static void initialize(final Resources resources) {
        try {
            final int value = resources.getInteger(R.integer.on_demand_density_value);

            // Codes 1 to 5 map to MDPI through XXXHDPI. Any other value, such as 0, falls to LDPI.
            switch (value) {
                case MATCH_MDPI:
                    current = MDPI;
                    break;
                case MATCH_HDPI:
                    current = HDPI;
                    break;
                case MATCH_XHDPI:
                    current = XHDPI;
                    break;
                case MATCH_XXHDPI:
                    current = XXHDPI;
                    break;
                case MATCH_XXXHDPI:
                    current = XXXHDPI;
                    break;
                default:
                    current = LDPI;
                    break;
            }
        } catch (Exception e) {
            final float scale = resources.getDisplayMetrics().density;

            // Checked from the largest threshold down, so the first match wins. For example, scale
            // 2.75 is below 3.5 and 3 but at least 2, which gives XHDPI, while 0.75 gives LDPI.
            if (scale >= THRESHOLD_XXXHDPI) {
                current = XXXHDPI;
            } else if (scale >= THRESHOLD_XXHDPI) {
                current = XXHDPI;
            } else if (scale >= THRESHOLD_XHDPI) {
                current = XHDPI;
            } else if (scale >= THRESHOLD_HDPI) {
                current = HDPI;
            } else if (scale >= THRESHOLD_MDPI) {
                current = MDPI;
            } else {
                current = LDPI;
            }
        }
    }

    public String asString() {
        return this.toString().toLowerCase(Locale.ENGLISH);
    }
}
