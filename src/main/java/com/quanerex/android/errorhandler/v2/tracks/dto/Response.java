/*
 * Generic wrapper holding one value of any type, possibly null; equals and hashCode depend only on
 * that value, and a null value hashes to 0.
 */
package com.quanerex.android.errorhandler.v2.tracks.dto;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class Response<T> {
    private final T data;

    public Response(T data) {
        this.data = data;
    }

    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Response(data=", this.data, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The raw instanceof check ignores the type argument, so wrappers of different declared
        // types are equal whenever their data compare equal.
        if (!(obj instanceof Response)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.data, ((Response) obj).data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        T data = this.data;
        if (data == null) {
            return 0;
        }
        return data.hashCode();
    }
}
