/*
 * Holds an ErrorResponse as the failed outcome of a Result2. Two failures are equal and hash alike
 * when their errors are equal, with equals tolerating a null error on either side.
 */
package com.quanerex.android.user_blocker.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse;

public final class Failure extends Result2 {
    public final ErrorResponse error;

    public Failure(ErrorResponse error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.error, ((Failure) obj).error);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this calls hashCode on error directly, so a Failure built with a null
        // error throws NullPointerException here.
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
