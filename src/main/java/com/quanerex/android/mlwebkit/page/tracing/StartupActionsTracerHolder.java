/*
 * Wraps one Tracer in a final field; it is the type returned by PageTraceConfig's lazy
 * startup-actions handler.
 */
package com.quanerex.android.mlwebkit.page.tracing;

import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer;

public final class StartupActionsTracerHolder {

    public final Tracer tracer;

    public StartupActionsTracerHolder(Tracer tracer) {
        this.tracer = tracer;
    }
}
