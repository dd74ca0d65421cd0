/*
 * Immutable event that carries a caller-supplied type string for a shield update; toString prints
 * that string in single quotes.
 */
package com.quanerex.android.registration.core.events;

/**
 * Event to notify a shield update.
 */
public final class ShieldUpdateEvent {

    public final String eventType;

    public ShieldUpdateEvent(final String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "ShieldUpdateEvent{eventType='" + eventType + '\'' + '}';
    }
}
