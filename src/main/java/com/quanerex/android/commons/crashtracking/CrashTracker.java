/*
 * Static entry point for crash reporting. Each public call wraps its arguments in a CrashTrackTask
 * and passes it to dispatch. dispatch runs the task at once when enabled is true and otherwise
 * appends it to pendingQueue. When a task runs, it checks config.enabled and calls
 * strategySwitcher, so that field must be assigned before any task runs with config enabled. The
 * track and execute methods are aliases for the notify methods and dispatch.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Map;

/**
 * CrashTracker utility class, responsible for wrapping the crash tracking strategy
 */
public abstract class CrashTracker {

    /**
     * Built in the static initializer as a copy of a default config, so changes to this instance
     * leave the default untouched. Both share the prefix list.
     */
    public static CrashTrackConfig config;

    static {
        // Default project "default", with breadcrumbs under com.mercadopago or com.quanerex
        // recorded as the last active screen.
        CrashTrackConfig assemble[] = {
                new CrashTrackConfig("default", Arrays.asList("com.mercadopago", "com.quanerex"))
        };
        config = new CrashTrackConfig(assemble[0]);
    }

    public static CrashTrackStrategySwitcher strategySwitcher;

    /**
     * Thread-safe queue that holds tasks in arrival order while enabled is false.
     */
    public static final java.util.Queue<CrashTrackTask> pendingQueue = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /**
     * Starts false, so every call is queued. Setting it to true makes later calls run directly but
     * does not by itself run the tasks already queued.
     */
    public static boolean enabled = false;

    public static void dispatch(CrashTrackTask task) {
        if (enabled) {
            task.run();
        } else {
            pendingQueue.add(task);
        }
    }

    /**
     * Equivalent to {@link com.bugsnag.android.Bugsnag#setContext(String)}
     */
    public static void setContext(@Nullable final String context) {
        // Kind 1 selects setContext in DeferredStrategyCall. Kind 3 selects leaveBreadcrumb, and
        // kind 4 falls to the default notifyException branch.
        dispatch(new DeferredStrategyCall(context, 1));
    }

    /**
     * Equivalent to {@link com.bugsnag.android.Bugsnag#leaveBreadcrumb(String)}
     */
    public static void leaveBreadcrumb(@NonNull final String breadcrumb) {
        dispatch(new DeferredStrategyCall(breadcrumb, 3));
    }

    /**
     * Equivalent to {@link com.bugsnag.android.Bugsnag#notify(Throwable)}
     */
    public static void notifyException(@NonNull final TrackableException e) {
        dispatch(new DeferredStrategyCall(e, 4));
    }

    /**
     * Equivalent to {@link com.bugsnag.android.Bugsnag#notify(Throwable, OnErrorCallback)}
     */
    public static void notifyWithMetadata(
            @NonNull final String key,
            @NonNull final String value,
            @NonNull final TrackableException e
    ) {
        // Kind 0 makes DeferredMetadataCall report the exception with key and value, rather than
        // add metadata.
        dispatch(new DeferredMetadataCall(key, value, e, 0));
    }

    /**
     * Equivalent to {@link com.bugsnag.android.Bugsnag#notify(Throwable, OnErrorCallback)}
     */
    public static void notifyWithExtras(
            @NonNull final Map<String, Object> extras,
            @NonNull final TrackableException e
    ) {
        dispatch(new DeferredExtrasNotify(extras, e));
    }

    public static void execute(CrashTrackTask task) {
        dispatch(task);
    }

    public static void trackException(@NonNull final TrackableException e) {
        notifyException(e);
    }

    public static void trackException(
            @NonNull final String key,
            @NonNull final String value,
            @NonNull final TrackableException e
    ) {
        notifyWithMetadata(key, value, e);
    }

    public static void trackWarning(
            @NonNull final Map<String, Object> extras,
            @NonNull final TrackableException e
    ) {
        notifyWithExtras(extras, e);
    }
}
