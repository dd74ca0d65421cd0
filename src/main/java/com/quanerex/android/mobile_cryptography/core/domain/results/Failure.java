/*
 * Result that carries the CryptoError of a failed crypto call, as returned by
 * RsaKeyService.publicKey and SecretKeyService.secretKey. Equality and hash code depend only on
 * the wrapped error.
 */
package com.quanerex.android.mobile_cryptography.core.domain.results;

import com.datadog.android.log.internal.logger.b;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Failure extends b {
    public final CryptoError error;

    public Failure(CryptoError error) {
        this.error = error;
    }

    /**
     * Expects a non-null error; with a null one this throws NullPointerException.
     */
    public final int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failure(error=" + this.error + ")";
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) o;
        return LandingUtils.equalsNullSafe(this.error, failure.error);
    }
}
