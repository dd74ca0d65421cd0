/*
 * Exception for a failed installation whose getMessage returns the message exactly as passed in.
 */
package com.quanerex.android.dynamic.exceptions;

/**
 * Denotes that the installation failed.
 */
public final class InstallationFailedException extends PlayCoreException {

    private final String message;

    public InstallationFailedException(String message) {
        // A null message becomes an empty string for the superclass, but getMessage still returns
        // the stored null.
        super(message == null ? "" : message);
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return message;
    }
}
