/*
 * NetworkResponse for a 2xx reply with a non-null body, as built by NetworkResponseCallback;
 * equals compares bodies null-safely, and the hash is the body's own hash.
 */
package com.quanerex.android.addresses.core.core.network;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Success extends NetworkResponse {
    public final Object body;

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(body=", body, ")");
    }

    public Success(Object body) {
        super();
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        Success success = (Success) other;
        if (!LandingUtils.equalsNullSafe(body, success.body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return body.hashCode();
    }
}
