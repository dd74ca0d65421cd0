/*
 * Log that ignores each entry and only prints a marker to standard output.
 */
package com.quanerex.android.app_monitoring.core.services.logs;

public final class NoopLog implements Log {
    @Override
    public final void log(com.facebook.imagepipeline.core.a log) {
        System.out.print((Object) "NoopLog");
    }
}
