package com.quanerex.android.remedy.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of the remedy screens.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Sets the status bar to the colour resource, with dark icons when lightBar is true. A null
     * activity is ignored.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(lightBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
