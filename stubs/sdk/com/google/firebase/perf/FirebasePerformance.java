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

    public Trace newTrace(String name) {
        return new Trace(name);
    }

    public boolean isPerformanceCollectionEnabled() {
        return false;
    }
}
