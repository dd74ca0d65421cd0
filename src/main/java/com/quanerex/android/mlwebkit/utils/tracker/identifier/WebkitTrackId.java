package com.quanerex.android.mlwebkit.utils.tracker.identifier;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds the webkit track identifier.
 */
public final class WebkitTrackId {
    /**
     * The current webkit track id.
     */
    public final String trackId;

    /**
     * Constructs a webkit track id.
     * @param trackId The current trackId.
     */
    public WebkitTrackId(final String trackId) {
        this.trackId = trackId;
    }

    @Override
    public String toString() {
        return "WebkitTrackId(id=" + trackId + ')';
    }


    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebkitTrackId)) {
            return false;
        }
        final WebkitTrackId other = (WebkitTrackId)obj;
        if (!LandingUtils.equalsNullSafe(this.trackId, other.trackId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return trackId.hashCode();
    }
}
