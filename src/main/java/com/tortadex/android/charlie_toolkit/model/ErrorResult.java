/*
 * Failure variant of Result that wraps one ErrorState2. Equality, hash and text form all come from
 * that error alone, so two ErrorResult objects with equal errors are interchangeable.
 */
package com.tortadex.android.charlie_toolkit.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorResult extends Result {
    public final ErrorState2 error;

    public ErrorResult(ErrorState2 error) {
        // The constructor checks error against null, and hashCode and toString read this.error
        // directly.
        LandingUtils.checkParameterNotNull(error, "error");
        this.error = error;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Error(error=" + this.error + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) other;
        if (!LandingUtils.equalsNullSafe(this.error, errorResult.error)) {
            return false;
        }
        return true;
    }
}
