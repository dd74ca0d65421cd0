/*
 * Wraps an arbitrary payload, which may be null, as the successful outcome of a Result2, comparing
 * and hashing by that payload alone.
 */
package com.quanerex.android.user_blocker.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Success extends Result2 {
    public final Object data;

    public Success(Object obj) {
        this.data = obj;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(data=", this.data, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.data, ((Success) obj).data);
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // A null payload hashes to 0, which keeps hashCode consistent with equals, since equals
        // treats two null payloads as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
