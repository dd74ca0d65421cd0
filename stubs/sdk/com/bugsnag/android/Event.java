package com.bugsnag.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bugsnag SDK's error event: the error, its context and its metadata.
 */
public class Event {

    final Map<String, Map<String, Object>> metadata = new HashMap<>();
    private final Throwable originalError;
    private String context;

    Event(Throwable originalError, String context) {
        this.originalError = originalError;
        this.context = context;
    }

    public Throwable getOriginalError() {
        return originalError;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void addMetadata(String section, String key, Object value) {
        Map<String, Object> values = metadata.get(section);
        if (values == null) {
            values = new HashMap<>();
            metadata.put(section, values);
        }
        values.put(key, value);
    }
}
