/*
 * Reads the current rotation of the default display from a Context and returns null instead of
 * failing.
 */
package com.quanerex.android.errorhandler.v2.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ContextExtensionsKt {

    /**
     * Display.getOrientation is the deprecated alias of getRotation, so the Integer is a
     * Surface.ROTATION_* value, such as 1 for 90 degrees, not a portrait or landscape flag. The
     * result is null when the service is absent or not a WindowManager, when the display is null,
     * or when any Exception is thrown.
     */
    public static final Integer getScreenOrientation(Context this_screenOrientation) {
        WindowManager windowManager;
        LandingUtils.checkParameterNotNull(this_screenOrientation, "<this>");
        try {
            Object systemService = this_screenOrientation.getSystemService(Context.WINDOW_SERVICE);
            if (systemService instanceof WindowManager) {
                windowManager = (WindowManager) systemService;
            } else {
                windowManager = null;
            }
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    return Integer.valueOf(defaultDisplay.getOrientation());
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
