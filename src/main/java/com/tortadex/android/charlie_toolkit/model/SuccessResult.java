/*
 * Success variant of Result that wraps a data value, which may be null. Equality, hash and text
 * form depend on data alone.
 */
package com.tortadex.android.charlie_toolkit.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

public final class SuccessResult extends Result {
    public final Object data;

    public SuccessResult(Object obj) {
        this.data = obj;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            // Null data hashes to 0, so all SuccessResult(null) objects share a hash.
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(data=", this.data, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) other;
        if (!LandingUtils.equalsNullSafe(this.data, successResult.data)) {
            return false;
        }
        return true;
    }
}
