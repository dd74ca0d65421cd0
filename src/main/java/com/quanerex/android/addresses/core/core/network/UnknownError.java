/*
 * NetworkResponse for outcomes that are neither Success, ApiError nor NetworkError. error holds a
 * non-IO throwable from onFailure, or null when a reply had no usable body.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UnknownError extends NetworkResponse {
    public final Throwable error;

    public UnknownError(Throwable error) {
        super();
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownError)) {
            return false;
        }
        UnknownError unknownError = (UnknownError) other;
        if (!LandingUtils.equalsNullSafe(error, unknownError.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Throwable error = this.error;
        // A null error hashes to 0, so all UnknownError(null) values, which equals treats as
        // equal, also hash alike.
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public String toString() {
        return "UnknownError(error=" + error + ")";
    }
}
