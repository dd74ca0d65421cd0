/*
 * Final CryptoError subtype that keeps its own copy of the constructor message and returns it from
 * getMessage.
 */
package com.quanerex.android.mobile_cryptography.core.domain.error;

public final class CryptoInvalidKey extends CryptoError {
    private final String message;
    public CryptoInvalidKey(String message) {
        super(message);
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
