package com.facebook.appevents.internal;

import java.util.UUID;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written so far:
 * {@code f}, the errorhandler's id for one shown error.
 */
public final class d {

    /** A fresh id of eight upper-case hex digits, e.g. "3F9A0C1B", that a user can read out. */
    public static String f() {
        return UUID.randomUUID().toString().substring(0, 8).toUpperCase(java.util.Locale.ROOT);
    }
}
