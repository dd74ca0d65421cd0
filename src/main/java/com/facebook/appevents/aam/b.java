package com.facebook.appevents.aam;

/**
 * The optimiser's outlined helper steps (a merged class): only the members that the compiled
 * callers use are written.
 */
public final class b {

    private b() {
    }

    /**
     * Parameter check of a constructor or callback: every value handed in must be non-null.
     */
    public static void O(Object owner, Object... values) {
        for (int index = 0; index < values.length; index++) {
            if (values[index] == null) {
                throw new NullPointerException("Parameter " + index + " of " + owner.getClass().getName() + " is null");
            }
        }
    }

    /**
     * True when the text is null or holds no character.
     */
    public static boolean E(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The nearest whole number, as Math.round gives it (for example a dimension in pixels).
     */
    public static int L(float value) {
        return Math.round(value);
    }
}
