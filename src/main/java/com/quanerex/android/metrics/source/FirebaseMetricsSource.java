package com.quanerex.android.metrics.source;

import com.google.firebase.FirebaseApp;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.trace.FirebaseTrace;
import com.quanerex.android.metrics.trace.NoOpTrace;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FirebaseMetricsSource implements MetricsSource {

    public final com.google.firebase.perf.a performance;

    public FirebaseMetricsSource() {
        com.google.firebase.perf.a firebasePerformance = com.google.firebase.perf.a.a();
        this.performance = firebasePerformance;
    }

    @Override
    public final MetricTrace createTrace(String name) {
        LandingUtils.checkNotNullParameter(name, "name");
        // Without a performance instance this returns a NoOpTrace, so callers need no null check.
        return performance != null ? new FirebaseTrace(performance, name) : new NoOpTrace(name);
    }

    @Override
    public final boolean isPerformanceEnabled() {
        com.google.firebase.perf.a firebasePerformance = performance;
        if (firebasePerformance != null) {
            // An explicitly stored flag wins; only when it is null does the FirebaseApp call
            // decide.
            Boolean enabledFlagSetting = firebasePerformance.b;
            if (enabledFlagSetting != null) {
                return enabledFlagSetting;
            } else {
                return FirebaseApp.c().g();
            }
        } else {
            // No performance instance means performance is reported off.
            return false;
        }
    }
}
