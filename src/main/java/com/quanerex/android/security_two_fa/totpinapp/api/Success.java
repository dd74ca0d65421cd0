/*
 * Successful result wrapping arbitrary content, while getError keeps the base class's null.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Success extends ApiResult {
    public final Object content;

    public Success(Object obj) {
        this.content = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        // Two successes are equal when their contents are, null included.
        return LandingUtils.equalsNullSafe(this.content, success.content);
    }

    @Override
    public final int hashCode() {
        Object obj = this.content;
        // Null content hashes to 0, matching equals.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder createStringBuilder = unnamed.CameraOptionsHelper.createStringBuilder("Success(content=");
        return com.google.maps.android.clustering.c.i(createStringBuilder, this.content, ')');
    }
}
