/*
 * Result that carries the output of a successful crypto call, such as the key bytes from
 * RsaKeyService.publicKey or SecretKeyService.secretKey. result is untyped, so callers cast it
 * back to the expected type.
 */
package com.quanerex.android.mobile_cryptography.core.domain.results;

import com.datadog.android.log.internal.logger.b;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Success extends b {
    public final Object result;

    public Success(Object result) {
        this.result = result;
    }

    public final Object getValue() {
        return result;
    }

    /**
     * A null result hashes to 0, so a Success holding null can still be hashed.
     */
    public final int hashCode() {
        Object obj = this.result;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Success)) {
            return false;
        }
        Success success = (Success) o;
        return LandingUtils.equalsNullSafe(result, success.result);
    }

    public String toString() {
        return "Success(result=" + result + ")";
    }
}
