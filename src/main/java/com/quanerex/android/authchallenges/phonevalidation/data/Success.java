/*
 * Value variant of Result2 holding a data object. Mask 2 keeps data but nulls the base throwable,
 * so consumeThrowable on a Success yields null every time. Equality and hash code use only the
 * data.
 */
package com.quanerex.android.authchallenges.phonevalidation.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Success extends Result2 {
    public final Object data;

    @Override
    public String toString() {
        return com.google.maps.android.clustering.c.i(CameraOptionsHelper.createStringBuilder("Success(data="), this.data, ')');
    }

    public Success(Object data) {
        super(data, null, 2);
        this.data = data;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Success)) {
            return false;
        } else {
            Success other = (Success) o;
            if (!LandingUtils.equalsNullSafe(this.data, other.data)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        Object data = this.data;
        // A null payload hashes to 0, which fits equals, since equalsNullSafe treats two null
        // payloads as equal.
        return data == null ? 0 : data.hashCode();
    }
}
