/*
 * Holds one TrackerFactory and one LoginFlagReader, both created new whenever the holder is
 * constructed.
 */
package com.quanerex.android.login;

import com.quanerex.android.melidata.behaviour.TrackerFactory;

public final class LoginTrackingHolder {

    public final TrackerFactory tracker;
    public final LoginFlagReader ondeviceTracker;

    public LoginTrackingHolder() {
        tracker = new TrackerFactory();
        ondeviceTracker = new LoginFlagReader();
    }
}
