/*
 * Defines the operations each crash-tracking backend implements: startup with a config, setting
 * context and user, breadcrumbs, three forms of error report, and section-keyed metadata. The
 * three report forms are a plain exception, an exception with one key and value pair, and an
 * exception with a map of extras.
 */
package com.quanerex.android.commons.crashtracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Interface for a crash tracking strategy
 */
public interface CrashTrackStrategy {

    void start(@NonNull final Context context, @NonNull final CrashTrackConfig config);

    void setContext(@NonNull final String context);

    void setUser(@Nullable final String userId);

    void leaveBreadcrumb(@NonNull final String breadcrumb);

    void notifyException(@NonNull final TrackableException e);

    void notifyWithMetadata(
        @NonNull final String key,
        @NonNull final String value,
        @NonNull final TrackableException e
    );

    void notifyWithExtras(
        @NonNull final Map<String, Object> extras,
        @NonNull final TrackableException e
    );

    /**
     * The value may be null, and implementations pass it on as it is.
     */
    void addMetadata(
        @NonNull final String section,
        @NonNull final String key,
        @Nullable final String value
    );

    void clearMetadata(@NonNull final String section);
}
