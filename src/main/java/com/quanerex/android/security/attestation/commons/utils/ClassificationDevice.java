package com.quanerex.android.security.attestation.commons.utils;

/**
 * Holds the kinds of device classification.
 */
public final class ClassificationDevice {

    /**
     * Two constants. Reordering them swaps their ordinal values.
     */
    public enum Type {
        PLAY_INTEGRITY,
        ATTESTATION_PLUS
    }

    private ClassificationDevice() {
    }
}
