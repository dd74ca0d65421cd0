package com.quanerex.android.remedy.unified_onboarding.widgets;

import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;

/**
 * Receives tracking events built by widgets, such as the tap event from ActionWidget.trackClick.
 */
public interface TrackListener {
    void track(TrackingEvent2 trackingEvent);
}
