/*
 * Success outcome wrapping a payload of any type, possibly null. The trackers in this package put
 * an android Location in it.
 */
package com.tortadex.android.rtt.location;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LocationResultSuccess extends LocationOutcome {
    /**
     * The field is declared as Object, so receivers must cast it to the type they expect.
     */
    public final Object data;

    public LocationResultSuccess(Object obj) {
        this.data = obj;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // A null payload hashes to 0 instead of throwing.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationResultSuccess)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.data, ((LocationResultSuccess) obj).data)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return unnamed.CameraOptionsHelper.concat("Success(data=", this.data, ")");
    }
}
