/*
 * Implements Logger2 by turning each call into a log event and passing it out to the registered
 * appenders. The three Logger2 methods return early when the provider's config has logging
 * disabled. log then keeps the appenders whose level list contains the given level, builds one
 * message string from the event, and hands that string to each matching appender unless it is
 * blank.
 */
package com.quanerex.android.mlwebkit.utils.logger;

import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider;
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderWrapper;
import com.quanerex.android.mlwebkit.utils.logger.events.LogEvent;
import com.quanerex.android.mlwebkit.utils.logger.events.SimpleLogEvent;
import com.quanerex.android.mlwebkit.utils.logger.events.ThrowableLogEvent;
import com.quanerex.android.mlwebkit.utils.logger.level.LogLevel;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class WebkitLogger implements Logger2 {

    public final AppenderProvider appenderProvider;

    public WebkitLogger(AppenderProvider appenderProvider) {
        this.appenderProvider = appenderProvider;
    }

    public final void logError(String message) {
        if (!this.appenderProvider.config.isEnabled) return;
        SimpleLogEvent simpleLogEvent = new SimpleLogEvent(message);
        this.log(LogLevel.ERROR, (LogEvent)simpleLogEvent);
    }

    public final void logErrorWithThrowable(Throwable throwable, String message) {
        if (!this.appenderProvider.config.isEnabled) return;
        ThrowableLogEvent throwableLogEvent = new ThrowableLogEvent(throwable, message);
        this.log(LogLevel.ERROR, (LogEvent)throwableLogEvent);
    }

    public final void logVerbose(String message) {
        if (!this.appenderProvider.config.isEnabled) return;
        SimpleLogEvent simpleLogEvent = new SimpleLogEvent(message);
        this.log(LogLevel.VERBOSE, (LogEvent)simpleLogEvent);
    }

    /**
     * Does not check config.isEnabled itself, so a direct caller writes output even when logging
     * is disabled.
     */
    public final void log(LogLevel level, LogEvent logEvent) {
        // Matching appenders are collected first in the LinkedHashSet's insertion order and are
        // then written in that same order.
        ArrayList<AppenderWrapper> matching = new ArrayList<>();
        for (AppenderWrapper wrapper : this.appenderProvider.appenders) {
            if (wrapper.levels.contains(level)) {
                matching.add(wrapper);
            }
        }
        for (AppenderWrapper wrapper : matching) {
            String message;
            if (logEvent instanceof SimpleLogEvent) {
                message = ((SimpleLogEvent)logEvent).message;
            } else if (logEvent instanceof ThrowableLogEvent) {
                // Joins the throwable's message and the event's message, so "timeout" and "load
                // failed" give "timeout - load failed"; a null throwable message is appended as
                // "null".
                message = new StringBuilder().append(((ThrowableLogEvent)logEvent).throwable.getMessage()).append(" - ").append(((ThrowableLogEvent)logEvent).message).toString();
            } else {
                message = "";
            }
            // An empty or blank message skips the appender without writing, and when no appender
            // matches, nothing is written at all.
            if (message.length() != 0 && !StringsKt.isBlank(message)) {
                // Only VERBOSE and ERROR are handled; any other level fails
                switch (level) {
                    case VERBOSE:
                    case ERROR:
                        wrapper.appender.append(level, message);
                        continue;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
