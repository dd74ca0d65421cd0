package com.quanerex.android.mlwebkit.webkitcomponent.events;


import java.util.List;

/**
 * Immutable event holder. pages is a raw List, so element types are not checked.
 */
public final class PageEvent {
    public final String topic;
    public final ComponentEventSubscriber subscriber;
    public final List pages;

    public PageEvent(final String topic, final ComponentEventSubscriber subscriber, final List pages) {
        this.topic = topic;
        this.subscriber = subscriber;
        this.pages = pages;
    }
}
