package com.quanerex.android.mlwebkit.webkitcomponent.utils;

/**
 * The landing's toolbar elevations, in dp: "none" and the default.
 */
public final class ToolbarElevation {
    public static final Float NONE_DP = 0f;
    public static final Float DEFAULT_DP = 4f;

    private ToolbarElevation() {
    }
}
