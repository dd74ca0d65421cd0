package com.quanerex.android.liveness_detection.liveness.utils;

/**
 * Enums for fade animation
 */
public enum AnimationsUtils$Fade {

    /**
     * Identifies fade in animation
     */
    IN,

    /**
     * Identifies fade out animation
     */
    OUT

}
