/*
 * Bus event carrying the SmartLockResolutionRequiredActivity instance that posted it, so a
 * subscriber can act on that activity.
 */
package com.quanerex.android.login;

public final class ResolutionRequiredActivityCallbackEvent {

    public final SmartLockResolutionRequiredActivity activity;

    public ResolutionRequiredActivityCallbackEvent(SmartLockResolutionRequiredActivity smartLockResolutionRequiredActivity) {
        this.activity = smartLockResolutionRequiredActivity;
    }
}
