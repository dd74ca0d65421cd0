/*
 * Failed result carrying an Error, which getError returns in place of the base class's null.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.model.Error;

public final class Failure extends ApiResult {
    public final Error error;

    public Failure(Error error) {
        this.error = error;
    }

    @Override // com.quanerex.android.security_two_fa.totpinapp.api.ApiResult
    public final Error getError() {
        return this.error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        // Equality depends only on the error, with two null errors counted as equal.
        return LandingUtils.equalsNullSafe(this.error, failure.error);
    }

    @Override
    public final int hashCode() {
        Error error = this.error;
        // A null error hashes to 0, so equal failures share a hash code.
        if (error == null) {
            return 0;
        }
        return error.hashCode();
    }

    @Override
    public String toString() {
        // Renders as Failure(error=...) using the error's own toString.
        StringBuilder createStringBuilder = unnamed.CameraOptionsHelper.createStringBuilder("Failure(error=");
        createStringBuilder.append(this.error);
        createStringBuilder.append(')');
        return createStringBuilder.toString();
    }
}
