/*
 * Checked exception for when the clipboard manager cannot be obtained; its single no-argument
 * constructor always supplies the same fixed message.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.exceptions;

public final class ClipboardProviderException extends Exception {

    public static final ClipboardExceptionCompanion Companion = new ClipboardExceptionCompanion();

    public ClipboardProviderException() {
        super("The Webkit/android application failed to get the clipboard manager");
    }
}
