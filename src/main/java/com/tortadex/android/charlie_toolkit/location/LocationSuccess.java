/*
 * A location result wrapping the retrieved payload, with value equality on that payload.
 */
package com.tortadex.android.charlie_toolkit.location;

import unnamed.CameraOptionsHelper;

/**
 * Will be emitted if everything works fine, containing the retrieved data
 */
public final class LocationSuccess extends LocationResult2 {

    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final Object data;

    @Override
    public String toString() {
        return CameraOptionsHelper.concat("Success(data=", this.data, ")");
    }

    public LocationSuccess(Object obj) {
        super();
        this.data = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationSuccess)) {
            return false;
        }
        // areEqual is null-safe: two successes with null data are equal, and otherwise data.equals
        // decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.data, ((LocationSuccess) obj).data);
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            // Null data hashes to 0, consistent with equals treating two nulls as equal.
            return 0;
        }
        return obj.hashCode();
    }
}
