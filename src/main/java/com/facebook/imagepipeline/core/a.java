package com.facebook.imagepipeline.core;

import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;

import java.util.Map;

/**
 * Merged class. As an app monitoring log entry: a_3 is the LogSeverityLevel, b_2 the message,
 * c_2 the Throwable (or null) and d the attributes map (or null), as the log forwarders read them.
 */
public final class a {

    public Object a_3;

    public Object b_2;

    public Object c_2;

    public Object d;

    public a(LogSeverityLevel level, String message) {
        this(level, message, null, null);
    }

    public a(LogSeverityLevel level, String message, Throwable throwable) {
        this(level, message, throwable, null);
    }

    public a(LogSeverityLevel level, String message, Throwable throwable, Map<String, ? extends Object> attributes) {
        this.a_3 = level;
        this.b_2 = message;
        this.c_2 = throwable;
        this.d = attributes;
    }
}
