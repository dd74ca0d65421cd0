/*
 * Wraps a successful face auth result as a Result2 subclass holding the payload in data5.
 * Equality, hashing and toString depend only on that payload.
 */
package com.quanerex.android.security_two_fa.faceauth.domine.data;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/**
 * class wrapper for Success results
 */
public final class Success extends Result2 {
    public final Object data5;

    public Success(Object data) {
        // Mask 2 has bit 1 clear (2 & 1 = 0), so the base data field gets the same object as
        // data5. The inherited error stays null, so getError returns null for a Success.
        super(data, 2);
        this.data5 = data;
    }

     @Override
     public String toString() {
        return c.i(CameraOptionsHelper.createStringBuilder("Success(data="), this.data5, ')');
    }

     @Override
     public int hashCode() {
        Object data = this.data5;
        // A null payload hashes to 0, so Success(null) has hash 0.
        return data == null ? 0 : data.hashCode();
    }

     @Override
     public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Success)) {
            return false;
        } else {
            Success success = (Success) other;
            if (!LandingUtils.areEqual(this.data5, success.data5)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
