/*
 * Checked exception for clipboard read failures, built either from a message alone or from a
 * message plus its underlying cause.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions;

public final class ClipboardReadException extends Exception {

    public ClipboardReadException(String message) {
        super(message);
    }

    public ClipboardReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
