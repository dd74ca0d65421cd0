package com.quanerex.android.login;

import com.quanerex.android.login.tracker.MeliDataLoginTracker;

/**
 * Groups the two login trackers. Both are created together and never reassigned.
 */
public final class LoginTrackingHolder {

    public final MeliDataLoginTracker tracker;
    public final com.facebook.appevents.ondeviceprocessing.c ondeviceTracker;

    public LoginTrackingHolder() {
        tracker =
                new MeliDataLoginTracker(
                        null, 1, null);
        ondeviceTracker = new com.facebook.appevents.ondeviceprocessing.c();
    }
}
