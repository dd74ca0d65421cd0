package com.quanerex.android.authentication.signature;

/**
 * Per-app version thresholds, keyed by the same names as AppSignature$HashLegacy.
 */
public enum SignatureMinimumVersion$HashLegacy {
    MERCADO_LIBRE(new AppVersion("10.200.2")),
    MERCADO_PAGO(new AppVersion("2.209.5"));
    
    private final AppVersion value;

    private SignatureMinimumVersion$HashLegacy(AppVersion appVersion) {
        this.value = appVersion;
    }

    public final AppVersion getValue() {
        return this.value;
    }
}
