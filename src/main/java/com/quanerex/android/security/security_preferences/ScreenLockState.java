/*
 * Process-wide flags shared by ScreenLockActivity and SecurityActivityObserver; stopped starts
 * true.
 */
package com.quanerex.android.security.security_preferences;

public final class ScreenLockState {

    public static ScreenLockState instance = new ScreenLockState();

    public boolean started, skipNextCheck, lockSuppressed, stopped = true, trustedLoginApplied = true, challengeActive;
}
