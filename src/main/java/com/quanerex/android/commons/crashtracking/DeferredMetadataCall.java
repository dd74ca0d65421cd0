/*
 * A deferred task whose behaviour depends on kind: 0 reports an exception with one metadata pair,
 * and any other value adds a metadata entry. For kind 0, tab and key form the pair and value holds
 * the exception. For other kinds, tab, key and value are the section, key and value to add.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

/**
 * Task to enqueue a delayed metadata call
 */
public final class DeferredMetadataCall implements CrashTrackTask {

    public final Object value;
    public final String tab;
    public final String key;
    public final int kind;

    public DeferredMetadataCall(
            @NonNull final String tab,
            @NonNull final String key,
            @NonNull final Object value,
            int kind
    ) {
        this.kind = kind;
        this.tab = tab;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        // Example: new DeferredMetadataCall("screen", "home", ex, 0) calls
        // notifyWithMetadata("screen", "home", ex). value must match the kind, or run throws
        // ClassCastException.
        switch (kind) {
            case 0:
                String tab = this.tab;
                String key = this.key;
                TrackableException exception = (TrackableException) value;
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher
                            .notifyWithMetadata(tab, key, exception);
                }
                break;
            default:
                String tab1 = this.tab;
                String key1 = this.key;
                String value1 = (String) value;
                // config.enabled is read when the task runs, so a change made after queuing still
                // applies.
                if (CrashTracker.config.enabled) {
                    CrashTracker.strategySwitcher
                            .addMetadata(tab1, key1, value1);
                }
        }
    }
}
