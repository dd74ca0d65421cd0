/*
 * Shared singleton Throwable; nothing besides INSTANCE can be constructed.
 */
package com.tortadex.android.nfc.model;

public final class UnknownException extends Throwable {

    public static final UnknownException INSTANCE;

    static {
        UnknownException throwable = new UnknownException();
        INSTANCE = throwable;
    }

    private UnknownException() {
    }
}
