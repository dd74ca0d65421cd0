/*
 * Adapts Firebase Performance Monitoring to MetricsSource. It takes the library's singleton once,
 * at construction, and builds FirebaseTrace objects from it. When that instance is null it falls
 * back to NoOpTrace objects.
 */
package com.quanerex.android.metrics.source;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.trace.FirebaseTrace;
import com.quanerex.android.metrics.trace.NoOpTrace;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FirebaseMetricsSource implements MetricsSource {

    public final com.google.firebase.perf.FirebasePerformance performance;

    public FirebaseMetricsSource() {
        com.google.firebase.perf.FirebasePerformance firebasePerformance = com.google.firebase.perf.FirebasePerformance.getInstance();
        this.performance = firebasePerformance;
    }

    @Override
    public final MetricTrace createTrace(String name) {
        LandingUtils.checkNotNullParameter(name, "name");
        // With no Firebase instance, callers still get a trace whose attribute, start and stop
        // calls have no effect, so calling code needs no null checks.
        return performance != null ? new FirebaseTrace(performance, name) : new NoOpTrace(name);
    }

    @Override
    public final boolean isPerformanceEnabled() {
        com.google.firebase.perf.FirebasePerformance firebasePerformance = performance;
        if (firebasePerformance != null) {
            // The library's own setting decides: its stored flag, else the app's data-collection
            // default.
            return firebasePerformance.isPerformanceCollectionEnabled();
        } else {
            // Without a Firebase instance, collection is reported as off.
            return false;
        }
    }
}
