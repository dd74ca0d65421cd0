package com.quanerex.android.hub.commons.platform;

/**
 * The platform that the app belongs to.
 */
public final class Platform {

    /**
     * Reordering the two constants changes their ordinal values.
     */
    public enum Type {
        ML,
        MP
    }
}
