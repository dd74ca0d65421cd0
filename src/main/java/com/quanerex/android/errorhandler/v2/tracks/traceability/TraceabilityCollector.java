/*
 * Interface with no members, usable only as a type marker.
 */
package com.quanerex.android.errorhandler.v2.tracks.traceability;

public interface TraceabilityCollector {
}
