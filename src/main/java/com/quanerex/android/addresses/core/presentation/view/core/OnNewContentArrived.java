/*
 * Event announcing new Flox content identified by a flox id and a brick id. The base activity
 * reacts by pushing a FloxFragment onto the back stack, tagged with the brick id.
 */
package com.quanerex.android.addresses.core.presentation.view.core;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnNewContentArrived extends AddressesFloxView.Event {
    public final String floxId;

    @Override
    public String toString() {
        return i.i("OnNewContentArrived(floxId=", this.floxId, ", brickId=", this.brickId, ")");
    }

    public final String brickId;

    /**
     * Either id may be null, and both equals and hashCode allow that.
     */
    public OnNewContentArrived(String floxId, String brickId) {
        this.floxId = floxId;
        this.brickId = brickId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnNewContentArrived)) {
            return false;
        }
        OnNewContentArrived thisCompat =
                (OnNewContentArrived) obj;
        if (!LandingUtils.equalsNullSafe(this.floxId, thisCompat.floxId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.brickId, thisCompat.brickId)) {
            return false;
        }
        return true;
    }

    /**
     * A null field hashes to 0. For example, floxId null and brickId "b" give 0 * 31 + 98 = 98.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.floxId == null ? 0 : this.floxId.hashCode();
        int i = hashCode * 31;
        int hashCode2 = this.brickId == null ? 0 : this.brickId.hashCode();
        return i + hashCode2;
    }
}
