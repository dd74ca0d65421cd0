/*
 * Holds a single, possibly null, src string as an immutable Serializable value. Two instances are
 * equal exactly when their src strings are equal, and a null src hashes to 0.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class ThumbnailDTO implements Serializable {

    private final String src;

    /**
     * Fixing serialVersionUID at 1 keeps older serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1;

    public static final ThumbnailDTOCompanion Companion = new ThumbnailDTOCompanion();

    public ThumbnailDTO(String src) {
        this.src = src;
    }

    @Override
    public String toString() {
        return new StringBuilder("ThumbnailDTO(src=").append(src).append(')').toString();
    }

    @Override
    public int hashCode() {
        // A null src hashes to 0, so every DTO with a null src lands in the same bucket and all of
        // them compare equal.
        return src == null ? 0 : src.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThumbnailDTO)) {
            return false;
        }
        ThumbnailDTO that = (ThumbnailDTO) other;
        // LandingUtils.areEqual compares the two src values, which may be null.
        if (!LandingUtils.areEqual(src, that.src)) {
            return false;
        }
        return true;
    }

    public final String getSrc() {
        return src;
    }
}
