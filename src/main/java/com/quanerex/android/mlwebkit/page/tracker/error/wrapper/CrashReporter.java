package com.quanerex.android.mlwebkit.page.tracker.error.wrapper;

/**
 * Reporter of page error extras.
 */
public interface CrashReporter {
    void reportExtra(String key, String value);
}
