/*
 * NetworkResponse for a non-2xx reply whose error body was converted, holding that body and the
 * HTTP status code; equals compares the bodies null-safely and then the codes.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ApiError extends NetworkResponse {
    public final Object body;
    public final int code;

    public ApiError(Object body, int code) {
        super();
        this.body = body;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiError)) {
            return false;
        }
        ApiError apiError = (ApiError) other;
        if (!LandingUtils.equalsNullSafe(body, apiError.body)) {
            return false;
        }
        return code == apiError.code;
    }

    @Override
    public final int hashCode() {
        // Mixes in the code with the usual 31 multiplier, e.g. a body hash of 7 and code 404 give
        // 31*7+404 = 621.
        int result = body.hashCode();
        return (31 * result) + code;
    }

    @Override
    public String toString() {
        return "ApiError(body=" + body + ", code=" + code + ")";
    }
}
