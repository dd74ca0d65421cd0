package com.quanerex.android.melidata;

import java.util.concurrent.TimeUnit;

/**
 * Starting values of the experiments cache; the server's cache expiration (hours) replaces the ttl.
 */
public final class MelidataConstants {

    /** How long fetched experiments count as fresh, in milliseconds. */
    public static final long experimentsCacheTtl = TimeUnit.HOURS.toMillis(24);

    /** Whether experiments are kept in local storage as a fallback. */
    public static final boolean experimentsStorageEnabled = true;

    /** The least time between two refreshes of the experiments, in milliseconds. */
    public static final long experimentsRefreshInterval = TimeUnit.HOURS.toMillis(1);

    private MelidataConstants() {
    }
}
