/*
 * Routes crash-tracking calls to an app monitoring service: breadcrumbs, error reports and
 * section-keyed global attributes. start, setContext and setUser do nothing here, so no setup call
 * is needed before the other methods. Errors are recorded with one of three attribute arguments:
 * an empty map, a value built from a single key and value, or the caller's extras.
 */
package com.quanerex.android.commons.crashtracking;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.errortracking.Breadcrumb;
import com.quanerex.android.app_monitoring.core.services.errortracking.BreadcrumbType;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;

import java.util.Map;

import kotlin.Pair;

/**
 * This strategy enables usage of App Monitoring SDK for Crash Tracking
 */
public final class AppMonitoringCrashTrackStrategy implements CrashTrackStrategy {

    /**
     * Assigned once in the constructor. leaveBreadcrumb and notifyWithMetadata go through this
     * field, while the other reporting methods reach k's static members directly.
     */
    public final k monitor;

    public AppMonitoringCrashTrackStrategy() {
        monitor = k.i;
    }

    /**
     * No setup happens here and the config is ignored, including its enabled flag, so this class
     * never gates reporting on it.
     */
    @Override
    public void start(@NonNull final Context context, @NonNull final CrashTrackConfig config) {
    }

    /**
     * The context string is dropped, as is the user id in setUser.
     */
    @Override
    public void setContext(@NonNull final String context) {
    }

    @Override
    public void setUser(@Nullable final String userId) {
    }

    @Override
    public void leaveBreadcrumb(@NonNull final String breadcrumb) {
        // Each breadcrumb is tagged CUSTOM, whatever its text.
        monitor.m.addBreadcrumb(new Breadcrumb(breadcrumb, BreadcrumbType.CUSTOM));
    }

    @Override
    public void notifyException(@NonNull final TrackableException e) {
        k.m.recordError(e, java.util.Collections.emptyMap());
    }

    @Override
    public void notifyWithMetadata(
        @NonNull final String key,
        @NonNull final String value,
        @NonNull final TrackableException e
    ) {
        monitor.m.recordError(e, com.facebook.appevents.integrity.a.z(new Pair<>(key, value)));
    }

    @Override
    public void notifyWithExtras(
        @NonNull final Map<String, Object> extras,
        @NonNull final TrackableException e
    ) {
        // If recording with the caller's extras throws, the error is recorded again with an empty
        // attribute map, so the report still goes out without attributes. A WARN log entry then
        // carries the caught exception.
        try {
            k.m.recordError(e, extras);
        } catch (Exception ex) {
            k.m.recordError(e, java.util.Collections.emptyMap());
            k.j.log(new com.facebook.imagepipeline.core.a(
                LogSeverityLevel.WARN,
                "Error when trying to cast attributes.",
                ex
            ));
        }
    }

    @Override
    public void addMetadata(
        @NonNull final String section,
        @NonNull final String key,
        @Nullable final String value
    ) {
        // The value may be null and is passed on as it is.
        k.m.addGlobalAttribute(section, key, value);
    }

    @Override
    public void clearMetadata(@NonNull final String section) {
        k.m.removeAllGlobalAttributes(section);
    }
}
