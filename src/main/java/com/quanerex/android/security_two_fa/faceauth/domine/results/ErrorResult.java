/*
 * A FaceAuthResult variant that wraps a Throwable. It compares and hashes by that throwable and
 * prints as Error(throwable=...).
 */
package com.quanerex.android.security_two_fa.faceauth.domine.results;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class ErrorResult extends FaceAuthResult {
    public final Throwable throwable;

    public ErrorResult(Throwable th) {
        this.throwable = th;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("Error(throwable=");
        builder.append(this.throwable);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        // Throwable does not override `equals`, so unless a subclass does, two ErrorResults are
        // equal only when they wrap the very same Throwable instance.
        if (!LandingUtils.equalsNullSafe(this.throwable, errorResult.throwable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }
}
