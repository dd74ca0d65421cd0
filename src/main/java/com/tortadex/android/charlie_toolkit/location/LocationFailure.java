/*
 * A location result that carries why the lookup failed, compared and hashed by that reason alone.
 */
package com.tortadex.android.charlie_toolkit.location;

/**
 * Will be emitted if some error happens when trying to retrieve current location.
 */
public final class LocationFailure extends LocationResult2 {

    public final LocationError error;

    /**
     * error must be non-null; checkNotNullParameter throws otherwise, which lets hashCode skip any
     * null check.
     */
    public LocationFailure(LocationError error) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationFailure)) {
            return false;
        }
        // Enum constants are singletons, so comparing references is exact equality.
        return this.error == ((LocationFailure) other).error;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Error(error=" + this.error + ")";
    }
}
