/*
 * Wraps a failed face auth result as a Result2 subclass. The error lives in its own field error2
 * and is returned by getError. Equality, hashing and toString depend only on that error.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.FAError;

import unnamed.CameraOptionsHelper;

/**
 * Class wrapper for Failures results
 */
public final class Failure extends Result2 {

    public final FAError error2;

    public Failure(FAError error) {
        // Mask 3 has bit 1 set (3 & 1 = 1), so the Result2 constructor stores null as data, and
        // its own error field is also null.
        super(null, 3);
        this.error2 = error;
    }

   /**
    * This override is needed because the inherited getError returns the base error field, which
    * the Result2 constructor always sets to null.
    */
   @Override
    public FAError getError() {
        return error2;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("Failure(error=").append(this.error2).append(')').toString();
    }

    @Override
    public int hashCode() {
        FAError error = this.error2;
        // A null error hashes to 0.
        return error == null ? 0 : error.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Failure)) {
            return false;
        } else {
            Failure failure = (Failure) other;
            if (!LandingUtils.areEqual(this.error2, failure.error2)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
