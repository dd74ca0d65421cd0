/*
 * A deferred task that reports an exception with a map of extras through
 * CrashTracker.strategySwitcher. The enabled flag is checked when the task runs, not when it is
 * created. A queued task therefore does nothing if tracking has been disabled by then. The map is
 * held by reference.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Task to enqueue a delayed exception notification
 */
public final class DeferredExtrasNotify implements CrashTrackTask {

    public final Map<String, Object> extras;
    public final TrackableException exception;

    public DeferredExtrasNotify(
            @NonNull final Map<String, Object> extras,
            @NonNull final TrackableException exception
    ) {
        this.extras = extras;
        this.exception = exception;
    }

    @Override
    public void run() {
        Map<String, Object> extras = this.extras;
        TrackableException exception = this.exception;
        if (CrashTracker.config.enabled) {
            CrashTracker.strategySwitcher
                    .notifyWithExtras(extras, exception);
        }
    }
}
