/*
 * Base unchecked exception for the scanner. Besides the message and an optional cause, it carries
 * a current-state string; the two-argument constructor passes a null cause.
 */
package com.quanerex.android.scanner.base.internal.exception;

public abstract class ScannerException extends RuntimeException {
    private static final long serialVersionUID = 6854921113478478023L;
    private final String currentState;

    public ScannerException(String message, String currentState, Throwable cause) {
        super(message, cause);
        this.currentState = currentState;
    }

    public ScannerException(String message, String currentState) {
        this(message, currentState, null);
    }
}
