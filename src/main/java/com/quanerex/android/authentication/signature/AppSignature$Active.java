/*
 * Enum of app constants, each holding a fixed Base64 string that ends in a newline. getValue
 * returns it unchanged, and both constants carry the same string.
 */
package com.quanerex.android.authentication.signature;

public enum AppSignature$Active {
    MERCADO_LIBRE("DkL3YhUjMbVXUyzmusfEURhSHUbGoNX89Hbdu7u7nyI=\n"),
    MERCADO_PAGO("DkL3YhUjMbVXUyzmusfEURhSHUbGoNX89Hbdu7u7nyI=\n");
    
    private final String value;

    private AppSignature$Active(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
