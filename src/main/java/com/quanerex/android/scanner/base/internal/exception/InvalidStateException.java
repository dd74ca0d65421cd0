/*
 * Scanner exception with a fixed invalid-state message; its only argument is stored as the current
 * state.
 */
package com.quanerex.android.scanner.base.internal.exception;

public final class InvalidStateException extends ScannerException {
    private static final long serialVersionUID = 8424657037908150306L;

    public InvalidStateException(String currentState) {
        super("scanner is on invalid state, please visit our wiki", currentState);
    }
}
