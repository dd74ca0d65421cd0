/*
 * Forwards each log entry to every logger in the loggers list, in order; while the list is empty,
 * logging does nothing.
 */
package com.quanerex.android.app_monitoring.core.services.logs;

import java.util.ArrayList;
import java.util.List;

public final class CompositeLog implements Log {
    public final List<Log> loggers = new ArrayList<>();

    @Override
    public final void log(com.facebook.imagepipeline.core.a log) {
        for (Log logger : this.loggers) {
            logger.log(log);
        }
    }
}
