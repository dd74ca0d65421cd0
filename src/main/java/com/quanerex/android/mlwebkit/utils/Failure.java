/*
 * The error case of Result2, holding the Throwable that caused it.
 */
package com.quanerex.android.mlwebkit.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Failure extends Result2 {
    public final Throwable throwable;

    public Failure(Throwable th) {
        this.throwable = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        // Throwable does not override equals, so two Failures are equal only when they hold the
        // same throwable object.
        return LandingUtils.equalsNullSafe(this.throwable, ((Failure) obj).throwable);
    }

    public final int hashCode() {
        return this.throwable.hashCode();
    }

    public final String toString() {
        return "Internal(error=" + this.throwable + ")";
    }
}
