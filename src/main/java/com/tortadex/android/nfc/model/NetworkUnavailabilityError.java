/*
 * Single shared Throwable; the private constructor leaves INSTANCE as the only one, so identity
 * checks work.
 */
package com.tortadex.android.nfc.model;

public final class NetworkUnavailabilityError extends Throwable {
    public static final NetworkUnavailabilityError INSTANCE;

    static {
        NetworkUnavailabilityError throwable = new NetworkUnavailabilityError();
        INSTANCE = throwable;
    }

    private NetworkUnavailabilityError() {
    }
}
