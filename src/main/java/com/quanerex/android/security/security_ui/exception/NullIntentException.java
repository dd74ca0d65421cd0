/*
 * Unchecked exception whose no-argument constructor always sets the fixed message "Null intent".
 */
package com.quanerex.android.security.security_ui.exception;

public class NullIntentException extends RuntimeException {

    /**
     * NullIntent exception.
     */
    public NullIntentException() {
        super("Null intent");
    }
}
