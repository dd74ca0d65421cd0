/*
 * Owns the appender set and the config that WebkitLogger reads. The set starts empty, keeps
 * insertion order, and ignores a wrapper equal to one already added.
 */
package com.quanerex.android.mlwebkit.utils.logger.appender;

import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig;

import java.util.LinkedHashSet;

public final class AppenderProvider {

    public final LinkedHashSet<AppenderWrapper> appenders;

    public final WebkitLoggerConfig config;

    public AppenderProvider(WebkitLoggerConfig webkitLoggerConfig) {
        this.config = webkitLoggerConfig;
        this.appenders = new LinkedHashSet<>();
    }
}
