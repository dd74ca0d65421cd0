package com.quanerex.android.flox.appmonitoring.track.events;

/**
 * Collects the event types that a flox performs, for app monitoring.
 */
public interface EventTracker {
}
