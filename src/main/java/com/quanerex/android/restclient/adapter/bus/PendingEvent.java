/*
 * Pairs an event with the subscription it is queued for, so the dispatch loop can check that
 * subscription's validity at delivery time.
 */
package com.quanerex.android.restclient.adapter.bus;

import com.quanerex.android.restclient.adapter.bus.internal.bus.Subscription;

public final class PendingEvent {
    public final Object event;
    public final Subscription handler;

    public PendingEvent(Object event, Subscription handler) {
        this.event = event;
        this.handler = handler;
    }
}
