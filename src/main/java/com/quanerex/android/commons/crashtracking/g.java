package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

/**
 * The short name some callers use for {@link CrashTracker}: c notifies an exception, d notifies it
 * with one metadata entry.
 */
public abstract class g extends CrashTracker {

    public static void c(@NonNull final TrackableException e) {
        notifyException(e);
    }

    public static void d(
            @NonNull final String key,
            @NonNull final String value,
            @NonNull final TrackableException e
    ) {
        notifyWithMetadata(key, value, e);
    }
}
