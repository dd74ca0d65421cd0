package com.quanerex.android.security.attestation;

import android.content.Context;

/**
 * What AttestationConfiguration needs of the attestation service at start: preparing a token.
 */
public interface AttestationConfig {
    /**
     * This is set by a method call, not a constant, so reading it initializes the interface.
     */
    public static final int configValue = beginConfigValue();

    public static int beginConfigValue() {
        return 0;
    }

    void prepareAttestation(Context context, String source);
}
