package com.bugsnag.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Bugsnag SDK's error event: the error, its context and its metadata.
 */
public class Event {

    final Map<String, Map<String, Object>> metadata = new HashMap<>();
    private final Throwable originalError;
    private String context;
    private Severity severity = Severity.ERROR;
    private String groupingHash;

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

    public List<Error> getErrors() {
        return Collections.singletonList(new Error(originalError));
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public String getGroupingHash() {
        return groupingHash;
    }

    public void setGroupingHash(String groupingHash) {
        this.groupingHash = groupingHash;
    }

    public void addMetadata(String section, Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            addMetadata(section, entry.getKey(), entry.getValue());
        }
    }
}
