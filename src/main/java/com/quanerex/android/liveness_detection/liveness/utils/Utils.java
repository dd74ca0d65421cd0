package com.quanerex.android.liveness_detection.liveness.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public final class Utils {
    /**
     * Shared instance; the class holds no state.
     */
    public static final Utils instance = new Utils();

    /**
     * verify if accessibility is enable
     */
    public final boolean isAccessibilityEnable(Context context) {
        Object options;
        if (context != null) {
            options = context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        } else {
            options = null;
        }
        // A null context, or a service that is not an AccessibilityManager, yields false.
        if (options instanceof AccessibilityManager) {
            options = (AccessibilityManager) (options instanceof AccessibilityManager ? options : null);
        } else {
            options = null;
        }
        return options != null && ((AccessibilityManager) options).isEnabled();
    }

    /**
     * Verify color and if color is empty return default color as white.
     * @param str Initial color value.
     * @return Color defined by parameters.
     */
    public final String colorOrDefault(String str) {
        boolean z;
        // Null and empty both fall back to white; whitespace-only or malformed values pass through
        // unchanged.
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            return "#FFFFFF";
        }
        return str;
    }
}
