package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Stand-in for the Firebase Performance SDK, which no reachable registry serves: it makes traces
 * that keep their own timings and attributes on the device and sends nothing, so collection is
 * reported off.
 */
public class FirebasePerformance {

    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /** A new trace under that name, already started. */
    public static Trace startTrace(String name) {
        Trace trace = getInstance().newTrace(name);
        trace.start();
        return trace;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }

    public boolean isPerformanceCollectionEnabled() {
        return false;
    }
}
