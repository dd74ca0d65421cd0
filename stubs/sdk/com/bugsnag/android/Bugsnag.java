package com.bugsnag.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bugsnag crash-reporting SDK, which no registry serves here. It sends nothing:
 * it keeps the context, user, breadcrumbs and metadata it is given, and writes each notified error,
 * with them, to the log.
 */
public final class Bugsnag {

    private static final String TAG = "Bugsnag";

    static Configuration configuration;
    static String context;
    static String userId;
    static final List<String> breadcrumbs = new ArrayList<>();
    static final Map<String, Map<String, Object>> metadata = new HashMap<>();

    private Bugsnag() {
    }

    static final List<OnSessionCallback> sessionCallbacks = new ArrayList<>();

    /** Starts with the configuration's user and metadata, which the later calls add to. */
    public static synchronized void start(Context appContext, Configuration config) {
        configuration = config;
        if (config.userId != null) {
            userId = config.userId;
        }
        for (Map.Entry<String, Map<String, Object>> section : config.metadata.entrySet()) {
            for (Map.Entry<String, Object> entry : section.getValue().entrySet()) {
                addMetadata(section.getKey(), entry.getKey(), entry.getValue());
            }
        }
    }

    /** Starts with a configuration of its own (no api key: nothing is sent anyway), unless already started. */
    public static synchronized void start(Context appContext) {
        if (configuration == null) {
            start(appContext, new Configuration(null));
        }
    }

    public static synchronized void addOnSession(OnSessionCallback onSession) {
        sessionCallbacks.add(onSession);
    }

    public static synchronized boolean isStarted() {
        return configuration != null;
    }

    public static synchronized void setContext(String newContext) {
        context = newContext;
    }

    public static synchronized void setUser(String id, String email, String name) {
        userId = id;
    }

    public static synchronized void leaveBreadcrumb(String message) {
        breadcrumbs.add(message);
    }

    public static synchronized void leaveBreadcrumb(String message, Map<String, Object> metadata, BreadcrumbType type) {
        breadcrumbs.add(type + " " + message + " " + metadata);
    }

    public static synchronized void addMetadata(String section, String key, Object value) {
        Map<String, Object> values = metadata.get(section);
        if (values == null) {
            values = new HashMap<>();
            metadata.put(section, values);
        }
        values.put(key, value);
    }

    public static synchronized void clearMetadata(String section) {
        metadata.remove(section);
    }

    public static void notify(Throwable exception) {
        notify(exception, null);
    }

    /**
     * The callback may add metadata to the event or drop it by returning false.
     */
    public static synchronized void notify(Throwable exception, OnErrorCallback onError) {
        if (configuration == null || !configuration.shouldNotify()) {
            return;
        }
        Event event = new Event(exception, context);
        for (Map.Entry<String, Map<String, Object>> section : metadata.entrySet()) {
            for (Map.Entry<String, Object> entry : section.getValue().entrySet()) {
                event.addMetadata(section.getKey(), entry.getKey(), entry.getValue());
            }
        }
        for (OnErrorCallback callback : configuration.onErrorCallbacks) {
            if (!callback.onError(event)) {
                return;
            }
        }
        if (onError != null && !onError.onError(event)) {
            return;
        }
        Log.w(TAG, "error in " + event.getContext() + " for user " + userId + ", metadata " + event.metadata
                + ", breadcrumbs " + breadcrumbs, exception);
    }
}
