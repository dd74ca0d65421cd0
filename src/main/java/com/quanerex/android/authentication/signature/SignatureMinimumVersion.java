package com.quanerex.android.authentication.signature;

/**
 * The first app versions of the sibling apps that no longer sign with each legacy scheme.
 */
public final class SignatureMinimumVersion {

    private SignatureMinimumVersion() {
    }

    /**
     * Per-app version thresholds, keyed by the same names as AppSignature$AlgorithmLegacy.
     */
    public enum AlgorithmLegacy {
        MERCADO_LIBRE(new AppVersion("10.194.0")),
        MERCADO_PAGO(new AppVersion("2.204.0"));

        private final AppVersion value;

        private AlgorithmLegacy(AppVersion appVersion) {
            this.value = appVersion;
        }

        public final AppVersion getValue() {
            return this.value;
        }
    }

    /**
     * Per-app version thresholds, keyed by the same names as AppSignature$HashLegacy.
     */
    public enum HashLegacy {
        MERCADO_LIBRE(new AppVersion("10.200.2")),
        MERCADO_PAGO(new AppVersion("2.209.5"));

        private final AppVersion value;

        private HashLegacy(AppVersion appVersion) {
            this.value = appVersion;
        }

        public final AppVersion getValue() {
            return this.value;
        }
    }
}
