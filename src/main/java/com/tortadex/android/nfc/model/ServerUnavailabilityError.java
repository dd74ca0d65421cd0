/*
 * Single shared Throwable instance; the private constructor blocks others, so INSTANCE can be
 * compared with ==.
 */
package com.tortadex.android.nfc.model;

public final class ServerUnavailabilityError extends Throwable {
    public static final ServerUnavailabilityError INSTANCE;

    static {
        ServerUnavailabilityError throwable = new ServerUnavailabilityError();
        INSTANCE = throwable;
    }

    private ServerUnavailabilityError() {
    }
}
