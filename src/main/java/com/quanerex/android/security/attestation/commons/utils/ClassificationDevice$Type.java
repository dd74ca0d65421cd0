package com.quanerex.android.security.attestation.commons.utils;

/**
 * Two constants. Reordering them swaps their ordinal values.
 */
public enum ClassificationDevice$Type {
    PLAY_INTEGRITY,
    ATTESTATION_PLUS
}
