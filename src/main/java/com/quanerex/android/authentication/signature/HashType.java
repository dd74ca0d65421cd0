/*
 * Hash choices whose getValue strings are the algorithm names that signatureHash passes to
 * MessageDigest.getInstance.
 */
package com.quanerex.android.authentication.signature;

public enum HashType {
    SHA("SHA"),
    SHA_256("SHA-256");
    
    private final String value;

    private HashType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
