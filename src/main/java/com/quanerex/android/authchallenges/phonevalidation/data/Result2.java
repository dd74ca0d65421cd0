package com.quanerex.android.authchallenges.phonevalidation.data;

/**
 * Base of Success, Failure and Loading; each picks which fields stay null through defaultsMask.
 */
public abstract class Result2 {
    /**
     * Data if available
     */
    public final Object data;
    /**
     * Throwable captured on error
     */
    public final Throwable throwable;
    /**
     * Whether the throwable has already been consumed
     */
    public boolean consumed;

    public Result2(Object data, Throwable throwable, int defaultsMask) {
        // Bit 1 leaves data null, bit 2 leaves throwable null
        this.data = (defaultsMask & 1) != 0 ? null : data;
        this.throwable = (defaultsMask & 2) != 0 ? null : throwable;
    }

    /**
     * Hands out the throwable at most once; every later call returns null, even when the first
     * call already returned null.
     */
    public final Throwable consumeThrowable() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return throwable;
        }
    }
}
