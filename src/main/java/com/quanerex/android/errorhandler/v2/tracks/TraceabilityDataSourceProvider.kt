/*
 * Supplies a traceability collector as a plain function. Each invoke creates a new
 * DefaultTraceabilityCollector, with DependencyProvider as the receiver.
 */
package com.quanerex.android.errorhandler.v2.tracks

import com.quanerex.android.errorhandler.v2.di.DependencyProvider
import com.quanerex.android.errorhandler.v2.tracks.traceability.DefaultTraceabilityCollector
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityCollector

internal object TraceabilityDataSourceProvider : () -> TraceabilityCollector {
    override fun invoke(): TraceabilityCollector = DependencyProvider.run {
        DefaultTraceabilityCollector()
    }
}
