package com.facebook.appevents.iap;

import android.graphics.ColorFilter;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written so far:
 * {@code g}, which hands on to BlendModeColorFilterCompat; the app's own members (K, B, d, c, b,
 * M, P, N, E...) are still to be added by their owners.
 */
public final class k {

    /** Whether OkHttp calls go through the global OpenTelemetry instrumentation (set by OpenTelemetryConfigurable). */
    public static boolean d_2;

    public static ColorFilter g(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }
}
