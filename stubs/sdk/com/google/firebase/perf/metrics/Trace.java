/*
 * Keeps timings and attributes locally; a repeated start restarts the timing, which Firebase
 * ignores.
 */
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Firebase Performance trace: a named span with its attributes, kept locally. */
public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0 && stopNanos < 0) {
            stopNanos = System.nanoTime();
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
