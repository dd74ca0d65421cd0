/*
 * Sends a tracking callback from one of the logo screen's action widgets to the fragment: caseId 0
 * passes the event to the view model's updateTracking, and any other value ignores the event and
 * starts the storage-permission and image-picking flow.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.logo;

import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.TrackListener;

public final class LogoCallback implements TrackListener {

    public final LogoFragment fragment;
    public final int caseId;

    public LogoCallback(final LogoFragment fragment, int caseId) {

        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void track(final TrackingEvent2 trackingEvent) {
        // LogoObserver gives 0 only to the third action widget, so only that widget's events reach
        // tracking.
        switch (caseId) {
            case 0: // track
                fragment.content.updateTracking(trackingEvent);
                break;
            case 1: // trackSecondaryAction
                fragment.requestStoragePermission();
                break;
            default: // trackFourthAction
                fragment.requestStoragePermission();
                break;
        }
    }


}
