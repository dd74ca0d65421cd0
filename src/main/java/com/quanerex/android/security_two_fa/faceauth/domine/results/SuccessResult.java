/*
 * A FaceAuthResult variant that wraps a response of any type, which may be null. Equality uses a
 * null-tolerant comparison of the response, and the hash code follows the same rule.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.results;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class SuccessResult extends FaceAuthResult {
    public final Object response;

    public SuccessResult(Object obj) {
        this.response = obj;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Success(response=");
        // Starts from the "Success(response=" prefix and closes with ')'.
        return c.i(builder, this.response, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        if (!LandingUtils.equalsNullSafe(this.response, successResult.response)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null response hashes to 0, so two results that both wrap null are equal and also share
        // a hash code.
        Object obj = this.response;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }
}
