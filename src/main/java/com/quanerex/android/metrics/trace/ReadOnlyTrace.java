/*
 * Wraps another trace so that callers can read and set its attributes but cannot control its
 * timing. getAttributes passes through to the delegate, while start and stop always throw
 * IllegalStateException.
 */
package com.quanerex.android.metrics.trace;

import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.TraceAttributes;

public final class ReadOnlyTrace implements MetricTrace {

    public final MetricTrace delegate;

    public ReadOnlyTrace(MetricTrace delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TraceAttributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public final void start() {
        throw new IllegalStateException("This type of trace doesn't allow start/stop ops. as it's in a clogged state");
    }

    @Override
    public final void stop() {
        throw new IllegalStateException("This type of trace doesn't allow start/stop ops. as it's in a clogged state");
    }
}
