/*
 * Predicate over tracking events: accept reports whether a given event passes.
 */
package com.quanerex.android.remedy.unified_onboarding.tracking;

public interface EventFilter {
    boolean accept(TrackingEvent2 trackingEvent2);
}
