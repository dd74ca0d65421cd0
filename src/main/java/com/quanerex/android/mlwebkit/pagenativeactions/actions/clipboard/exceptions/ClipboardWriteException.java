/*
 * Checked exception for clipboard write or clear failures, built either from a message alone or
 * from a message plus its underlying cause.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions;

public final class ClipboardWriteException extends Exception {

    public ClipboardWriteException(String message) {
        super(message);
    }

    public ClipboardWriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
