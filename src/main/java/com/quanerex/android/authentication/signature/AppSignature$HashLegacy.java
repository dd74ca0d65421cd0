/*
 * Enum of app constants, each tied to its own fixed Base64 string ending in a newline, the shape
 * signatureHash produces. getValue returns it unchanged.
 */
package com.quanerex.android.authentication.signature;

public enum AppSignature$HashLegacy {
    MERCADO_LIBRE("koc81nrS84dD0jlD4UDnpKRam8i6RgatHo2nML8wV+k=\n"),
    MERCADO_PAGO("aG4haPmpCErWEWHZ+k/rWw17UrHzDxl4EFoxJb9XWi4=\n");
    
    private final String value;

    private AppSignature$HashLegacy(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
