/*
 * An IOException with a fixed message, thrown when no network with internet capability is
 * available, so I/O error handlers also catch it.
 */
package com.quanerex.android.portable_widget.core.networking.exceptions;

import java.io.IOException;

/**
 * Thrown in case of no connectivity.
 */
public final class NoConnectivityException extends IOException {

    public static final NoConnectivityExceptionCompanion Companion = new NoConnectivityExceptionCompanion();

    public NoConnectivityException() {
        super("No connection available");
    }
}
