/*
 * The value case of Result2, holding any result, including null.
 */
package com.quanerex.android.mlwebkit.utils;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class Success<T> extends Result2 {

    public final T result;

    public final String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(result=", this.result, ")");
    }

    public Success(T t) {
        this.result = t;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        // Results are compared null-safely, so two Successes that both hold null are equal.
        return LandingUtils.equalsNullSafe(this.result, ((Success) obj).result);
    }

    public final int hashCode() {
        T t = this.result;
        // Null hashes to 0, which keeps hashCode consistent with that equality.
        return t == null ? 0 : t.hashCode();
    }
}
