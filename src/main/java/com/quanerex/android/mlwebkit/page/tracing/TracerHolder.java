/*
 * Wraps one Tracer in a final field; it is the type PageTraceConfig returns for its bridge-JS
 * connection handler.
 */
package com.quanerex.android.mlwebkit.page.tracing;

import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer;

public final class TracerHolder {

    public final Tracer tracer;

    public TracerHolder(Tracer tracer) {
        this.tracer = tracer;
    }
}
