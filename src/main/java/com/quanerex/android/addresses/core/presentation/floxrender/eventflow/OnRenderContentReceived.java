/*
 * Immutable value event that carries a flox id and a brick id. It has value-based equality,
 * hashing and a readable toString.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.eventflow;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnRenderContentReceived {
    public final String floxId;

    @Override
    public String toString() {
        return i.i("OnRenderContentReceived(floxId=", this.floxId, ", brickId=", this.brickId, ")");
    }

    public final String brickId;

    /**
     * Neither id is checked for null here, although equals compares them in a null-safe way.
     */
    public OnRenderContentReceived(String floxId, String brickId) {

        this.floxId = floxId;
        this.brickId = brickId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRenderContentReceived)) {
            return false;
        }
        OnRenderContentReceived thisCompat = (OnRenderContentReceived) obj;
        if (!LandingUtils.equalsNullSafe(this.floxId, thisCompat.floxId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.brickId, thisCompat.brickId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two string hashes as floxId * 31 + brickId. For example, floxId "a" (hash 97)
     * and brickId "b" (hash 98) give 97 * 31 + 98 = 3105.
     */
    @Override
    public final int hashCode() {
        int result = this.floxId.hashCode();
        return this.brickId.hashCode() + (result * 31);
    }
}
