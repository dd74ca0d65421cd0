package com.quanerex.android.mlwebkit.webkitcomponent.events;

import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventSubscriber;

import java.util.List;

/**
 * Immutable event holder. arguments is a raw List, so element types are not checked.
 */
public final class PageEvent {
    public final String eventName;
    public final EventSubscriber eventBus;
    public final List arguments;

    public PageEvent(final String eventName, final EventSubscriber eventBus, final List arguments) {
        this.eventName = eventName;
        this.eventBus = eventBus;
        this.arguments = arguments;
    }
}
