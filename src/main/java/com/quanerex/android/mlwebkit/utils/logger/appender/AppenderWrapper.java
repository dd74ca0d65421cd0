/*
 * Pairs a LogcatLogger with the levels it receives; WebkitLogger writes to it only when this list
 * contains the event's level. Equality compares both the level list and the appender, so
 * AppenderProvider's set treats two wrappers as the same only when both match.
 */
package com.quanerex.android.mlwebkit.utils.logger.appender;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.LogcatLogger;
import com.quanerex.android.mlwebkit.utils.logger.level.LogLevel;

import java.util.List;

public final class AppenderWrapper {

    public final LogcatLogger appender;

    /**
     * Being a List, its order counts in equality: [ERROR, VERBOSE] and [VERBOSE, ERROR] make two
     * different wrappers.
     */
    public final List<LogLevel> levels;

    public AppenderWrapper(List<LogLevel> list, LogcatLogger appender) {
        this.levels = list;
        this.appender = appender;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof AppenderWrapper)) return false;
        AppenderWrapper other = (AppenderWrapper) object;
        if (!LandingUtils.equalsNullSafe(this.levels, other.levels)) return false;
        if (!LandingUtils.equalsNullSafe(this.appender, other.appender)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.appender.hashCode() + this.levels.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "AppenderWrapper(levels=" + this.levels + ", appender=" + this.appender + ")";
    }
}
