package com.quanerex.android.remedy.unified_onboarding.tracking;

/**
 * The challenges' role of the merged com.facebook.cache.common.e (which holds the melidata track
 * helpers and implements no filter): the filter of a challenge's events, which lets every event
 * through to the view model's own checks.
 */
public final class ChallengeEventFilter implements EventFilter {

    @Override
    public boolean accept(TrackingEvent2 trackingEvent2) {
        return true;
    }
}
