package com.quanerex.android.authentication.signature;

/**
 * Per-app version thresholds, keyed by the same names as AppSignature$AlgorithmLegacy.
 */
public enum SignatureMinimumVersion$AlgorithmLegacy {
    MERCADO_LIBRE(new AppVersion("10.194.0")),
    MERCADO_PAGO(new AppVersion("2.204.0"));
    
    private final AppVersion value;

    private SignatureMinimumVersion$AlgorithmLegacy(AppVersion appVersion) {
        this.value = appVersion;
    }

    public final AppVersion getValue() {
        return this.value;
    }
}
