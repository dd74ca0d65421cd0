/*
 * Wraps any single value, possibly null, as the successful kind of HubResult, compared and hashed
 * by that value.
 */
package com.quanerex.android.hub.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Success extends HubResult {

    public final Object data;

    @Override // java.lang.Object
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(data=", this.data, ")");
    }

    /**
     * The reference is stored as given, with no null check.
     */
    public Success(Object obj) {
        this.data = obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        if (!LandingUtils.equalsNullSafe(this.data, success.data)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Null data hashes to 0; otherwise the value's own hashCode is used, so mutable data can
        // change the hash after construction.
        Object obj = this.data;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
