package com.quanerex.android.addresses.core.presentation.floxrender.eventflow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.s;
import kotlinx.coroutines.flow.x;

public final class FloxRenderEvents {
    public static final FloxRenderEvents INSTANCE = new FloxRenderEvents();
    public static final x mutableEvents;
    public static final s events;

    static {
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        mutableEvents = new x(0, 0, bufferOverflow);
        events = new s(mutableEvents);
    }
}
