/*
 * Singleton Throwable whose stack trace is captured once at class initialisation, not where it is
 * thrown.
 */
package com.tortadex.android.nfc.model;

public final class RejectedDataError extends Throwable {
    public static final RejectedDataError INSTANCE;

    static {
        RejectedDataError throwable = new RejectedDataError();
        INSTANCE = throwable;
    }

    private RejectedDataError() {
    }
}
