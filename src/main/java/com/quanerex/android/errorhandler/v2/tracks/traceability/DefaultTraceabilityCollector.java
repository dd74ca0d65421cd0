/*
 * Empty implementation of TraceabilityCollector; neither type declares members.
 */
package com.quanerex.android.errorhandler.v2.tracks.traceability;

public final class DefaultTraceabilityCollector implements TraceabilityCollector {
}
