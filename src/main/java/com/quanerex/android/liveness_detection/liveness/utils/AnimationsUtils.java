package com.quanerex.android.liveness_detection.liveness.utils;

/**
 * The liveness screens' animation helpers; the fade direction is the one member that the tree
 * holds.
 */
public final class AnimationsUtils {

    private AnimationsUtils() {
    }

    /**
     * Enums for fade animation
     */
    public enum Fade {

        /**
         * Identifies fade in animation
         */
        IN,

        /**
         * Identifies fade out animation
         */
        OUT

    }
}
