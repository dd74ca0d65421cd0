package com.quanerex.android.security.attestation;

/**
 * The static initializer also forces AttestationConfig to be initialized.
 */
public abstract class AttestationDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Touches AttestationConfig so that it gets initialized
        int configValue = AttestationConfig.configValue;
    }
}
