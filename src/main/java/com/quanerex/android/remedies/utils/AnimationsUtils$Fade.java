package com.quanerex.android.remedies.utils;

/**
 * The Fade direction.
 */
public enum AnimationsUtils$Fade {
    /**
     * Fade direction; IN and OUT are the only values.
     */
    IN,
    OUT
}
