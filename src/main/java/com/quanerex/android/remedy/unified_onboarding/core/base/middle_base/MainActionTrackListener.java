package com.quanerex.android.remedy.unified_onboarding.core.base.middle_base;

import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.TrackListener;

/**
 * The main action's role of the merged com.google.firebase.components.a (kind 9, which stays out
 * with its other roles): a tap on the main action tracks it and marks the challenge submitted,
 * which the challenge's view model answers.
 */
public final class MainActionTrackListener implements TrackListener {

    public final MiddleBaseFragment fragment;

    public MainActionTrackListener(MiddleBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void track(TrackingEvent2 trackingEvent) {
        ((MiddleBaseViewModel) fragment.content).trackAndMarkShown(trackingEvent);
    }
}
