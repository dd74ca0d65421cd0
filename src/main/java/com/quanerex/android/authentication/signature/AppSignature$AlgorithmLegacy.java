/*
 * Enum of app constants, each holding a fixed Base64 string ending in a newline, the shape
 * signatureHash produces. getValue returns it as is.
 */
package com.quanerex.android.authentication.signature;

public enum AppSignature$AlgorithmLegacy {
    MERCADO_LIBRE("EP7vNKfRf7VMGd4ayJCy0usu9t0=\n"),
    MERCADO_PAGO("0upD1NSPj0pMfaAaqqKM93UsG9g=\n");
    
    private final String value;

    private AppSignature$AlgorithmLegacy(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
