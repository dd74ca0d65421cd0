package com.quanerex.android.flox.engine.flox_models;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The orientation a flox's screens are locked to; USER leaves it to the device.
 */
@Model
public enum ScreenOrientation {
    @com.google.gson.annotations.SerializedName("user")
    USER(ActivityInfo.SCREEN_ORIENTATION_USER),

    @com.google.gson.annotations.SerializedName("portrait")
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),

    @com.google.gson.annotations.SerializedName("landscape")
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    private final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    /**
     * Applies this orientation to the screen that hosts the flox.
     */
    public void configure(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(value);
        }
    }
}
