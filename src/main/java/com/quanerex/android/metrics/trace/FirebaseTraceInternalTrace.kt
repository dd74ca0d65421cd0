/*
 * A factory that creates a new Firebase Performance trace, named after the owning FirebaseTrace,
 * on each invocation.
 */
package com.quanerex.android.metrics.trace

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

internal class FirebaseTraceInternalTrace(
    private val performance: FirebasePerformance,
    private val owner: FirebaseTrace
) : () -> Trace {
    override fun invoke(): Trace = performance.newTrace(owner.name)
}
