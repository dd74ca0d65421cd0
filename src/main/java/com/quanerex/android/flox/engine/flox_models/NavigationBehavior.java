package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * What the header's navigation button does; the value is the action bar item's label.
 */
@Model
public enum NavigationBehavior {
    @com.google.gson.annotations.SerializedName("back")
    BACK("BACK"),

    @com.google.gson.annotations.SerializedName("close")
    CLOSE("CLOSE"),

    @com.google.gson.annotations.SerializedName("navigation")
    NAVIGATION("NAVIGATION"),

    @com.google.gson.annotations.SerializedName("none")
    NONE("NONE");

    private final String value;

    NavigationBehavior(String value) {
        this.value = value;
    }

    /**
     * The label used when the header gives no navigation.
     */
    public static String getDefault() {
        return BACK.value;
    }

    public final String getValue() {
        return value;
    }
}
