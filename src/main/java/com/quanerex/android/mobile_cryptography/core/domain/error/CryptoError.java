/*
 * Unchecked error type used by the crypto services. getMessage returns the message passed to the
 * constructor.
 */
package com.quanerex.android.mobile_cryptography.core.domain.error;

public class CryptoError extends RuntimeException {
    private final String message;
    public CryptoError(String message) {
        super(message);
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
