/*
 * Log severity levels, each carrying a number that rises from 2 to 5 in declaration order.
 */
package com.quanerex.android.app_monitoring.core.services.logs;

public enum LogSeverityLevel {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5);
    
    private final int level;

    LogSeverityLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }
}
