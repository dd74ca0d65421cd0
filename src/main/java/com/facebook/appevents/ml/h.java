package com.facebook.appevents.ml;

/**
 * A class merged by the code optimiser (not Facebook's app events). Written so far: the outlined
 * string steps of the enrollment strategies; owner is the calling strategy.
 */
public final class h {

    /** The value as the String that the caller returns or sends. */
    public static String u(Object owner, Object value) {
        return (String) value;
    }

    /** An error message followed by its detail. */
    public static String b(Object owner, String message, String detail) {
        return message + ": " + detail;
    }
}
