package com.quanerex.android.hub.commons.platform;

/**
 * Reordering the two constants changes their ordinal values.
 */
public enum Platform$Type {
    ML,
    MP
}
