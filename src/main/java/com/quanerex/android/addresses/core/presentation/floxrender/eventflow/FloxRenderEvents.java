/*
 * Holds one process-wide event bus built on a kotlinx SharedFlow. Producers emit through
 * mutableEvents, and subscribers collect from the read-only events view.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.eventflow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class FloxRenderEvents {
    public static final FloxRenderEvents INSTANCE = new FloxRenderEvents();
    public static final MutableSharedFlow<Object> mutableEvents;
    public static final SharedFlow<Object> events;

    static {
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        // No replay and no extra buffer, so an emit suspends until every current collector has
        // taken the value. A collector that subscribes later never sees earlier events.
        mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, bufferOverflow);
        // The read-only view lets collectors read events without being able to emit them.
        events = FlowKt.asSharedFlow(mutableEvents);
    }
}
