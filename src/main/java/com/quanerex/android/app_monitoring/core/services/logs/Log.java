/*
 * Sink for log entries, with one method that takes an entry.
 */
package com.quanerex.android.app_monitoring.core.services.logs;

public interface Log {
    void log(com.facebook.imagepipeline.core.a entry);
}
