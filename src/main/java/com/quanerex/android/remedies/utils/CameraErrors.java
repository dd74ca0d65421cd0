/*
 * Holds five known camera error messages and a parallel array of flags, read by index; for
 * example, "takePicture failed" at index 2 maps to FALSE.
 */
package com.quanerex.android.remedies.utils;

/**
 * Known camera error messages, each with a flag at the same index.
 */
public abstract class CameraErrors {
    public static final CameraErrors INSTANCE = null;

    public static final String[] ERROR_MESSAGES = {"Error during eglCreateContext (2): EGL error 0x3006",
            "Error during glDrawArrays end: glError 0x505: out of memory", "takePicture failed",
            "Fail to get camera info", "Error during program creation: glError 0x502: invalid operation"};

    public static final Boolean[] ERROR_FLAGS;

    static {
        // Only indexes 1 and 3 are TRUE; both arrays must keep the same length and order.
        Boolean[] flags = new Boolean[5];
        Boolean disabled = Boolean.FALSE;
        flags[0] = disabled;
        Boolean enabled = flags[1] = Boolean.TRUE;
        flags[2] = disabled;
        flags[3] = enabled;
        flags[4] = disabled;
        ERROR_FLAGS = flags;
    }
}
