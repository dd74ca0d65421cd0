package com.quanerex.android.remedies.utils;

/**
 * The identity validation screens' animation helpers; the fade direction is the one member that
 * the tree holds.
 */
public final class AnimationsUtils {

    private AnimationsUtils() {
    }

    /**
     * The Fade direction.
     */
    public enum Fade {
        /**
         * Fade direction; IN and OUT are the only values.
         */
        IN,
        OUT
    }
}
