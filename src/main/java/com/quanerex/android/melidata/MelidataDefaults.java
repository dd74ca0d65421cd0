package com.quanerex.android.melidata;

import java.util.concurrent.TimeUnit;

/**
 * Starting values that the server's tracking configuration may replace (storage expiration in
 * days, geolocation max hours).
 */
public final class MelidataDefaults {

    /** How long an experiment kept in local storage stays usable, in milliseconds. */
    public static final Long DEFAULT_EXPERIMENT_MAX_AGE = TimeUnit.DAYS.toMillis(30);

    /** How old a last known location may be to go into tracks, in milliseconds. */
    public static final Long DEFAULT_GEOLOCATION_MAX_AGE = TimeUnit.HOURS.toMillis(24);

    private MelidataDefaults() {
    }
}
