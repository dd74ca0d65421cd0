/*
 * NetworkResponse for a transport-level failure that holds the IOException. NetworkResponseCall
 * builds it with a null error when the device is offline, so equals and hashCode both accept null.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;

public final class NetworkError extends NetworkResponse {
    public final IOException error;

    public NetworkError(IOException error) {
        super();
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkError)) {
            return false;
        }
        NetworkError networkError = (NetworkError) other;
        if (!LandingUtils.equalsNullSafe(error, networkError.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        IOException exception = this.error;
        // A null error hashes to 0, which agrees with equals treating any two NetworkError(null)
        // values as equal.
        return exception == null ? 0 : exception.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkError(error=" + error + ")";
    }
}
