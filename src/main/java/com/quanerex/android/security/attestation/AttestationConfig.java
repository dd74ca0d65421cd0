package com.quanerex.android.security.attestation;

public interface AttestationConfig {
    /**
     * This is set by a method call, not a constant, so reading it initializes the interface.
     */
    public static final int configValue = beginConfigValue();

    public static int beginConfigValue() {
        return 0;
    }
}
