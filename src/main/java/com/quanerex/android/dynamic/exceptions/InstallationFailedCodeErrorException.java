package com.quanerex.android.dynamic.exceptions;

/**
 * Denotes a failed installation, carrying its error code as message.
 */
public final class InstallationFailedCodeErrorException extends Throwable {
    /**
     * The code becomes the message, e.g. 7 gives "7"; extends Throwable, not PlayCoreException.
     */
    public InstallationFailedCodeErrorException(int i) {
        super(String.valueOf(i));
    }
}
