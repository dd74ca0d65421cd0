/*
 * Declares no methods; TraceWriter is the implementation shown here.
 */
package com.quanerex.android.mlwebkit.page.tracing.tracer;

public interface Tracer {
}
