/*
 * Snapshots a user's enrollment, device security and lock window settings once, then adds them as
 * fields to a track event the caller supplies. The constructor reads everything from the manager
 * and the time tracker. addConfig, addOsStatus and addEnrollmentStatus each write one field from
 * that snapshot and return this for chaining; none of them sends the event.
 */
package com.quanerex.android.security.security_preferences;

import com.quanerex.android.melidata.TrackBuilder;

import java.util.HashMap;

public final class ScreenLockTrackEvent {

    public final TrackBuilder trackBuilder;

    public final boolean appEnrolled;

    public final boolean flowEnrolled;

    public final boolean enrolled;

    public final boolean fingerprintAvailable;

    public final boolean screenlockAvailable;

    public final boolean fingerprintHardware;

    public final long appLockWindowSeconds;

    public final long flowLockWindowSeconds;

    public final Long timeSinceAttempt;

    /**
     * Values are read here only once, so the add methods do not see later changes to the settings.
     * isFlowEnrolled can also migrate a legacy flow enrollment key as a side effect.
     */
    public ScreenLockTrackEvent(TrackBuilder trackBuilder, SecurityPreferencesManager securityPreferencesManager, LockTimeTracker lockTimeTracker) {
        this.trackBuilder = trackBuilder;
        boolean appEnrolled = securityPreferencesManager.isAppEnrolled();
        this.appEnrolled = appEnrolled;
        boolean flowEnrolled = securityPreferencesManager.isFlowEnrolled();
        this.flowEnrolled = flowEnrolled;
        this.enrolled = appEnrolled || flowEnrolled;
        this.fingerprintAvailable = securityPreferencesManager.isFingerprintAvailable();
        this.screenlockAvailable = securityPreferencesManager.isBasicScreenlockAvailable();
        // Integer division drops the remainder, e.g. 90500 ms becomes 90 seconds.
        this.appLockWindowSeconds = lockTimeTracker.getAppLockWindowMillis() / 1000;
        this.flowLockWindowSeconds = lockTimeTracker.getFlowLockWindowMillis() / 1000;
        this.timeSinceAttempt = lockTimeTracker.getTimeSinceAttempt();
        securityPreferencesManager.isAppLockPppDisabled();
        this.fingerprintHardware = securityPreferencesManager.hasFingerprintHardware();
    }

    public final ScreenLockTrackEvent addConfig() {
        HashMap hashMap = new HashMap();
        // Lock windows are written as strings of whole seconds, e.g. "90".
        hashMap.put("opening_lock", !this.appEnrolled ? "disabled" : "enabled");
        hashMap.put("transaction", !this.flowEnrolled ? "disabled" : "enabled");
        hashMap.put("opening_custom", String.valueOf(this.appLockWindowSeconds));
        hashMap.put("transaction_custom", String.valueOf(this.flowLockWindowSeconds));
        this.trackBuilder.withData("config", hashMap);
        return this;
    }

    public final ScreenLockTrackEvent addOsStatus() {
        String str;
        TrackBuilder trackBuilder = this.trackBuilder;
        // Checked in order: an available fingerprint wins, then a basic screen lock split by
        // whether fingerprint hardware exists, else "none". For example, no fingerprint available,
        // a basic lock available and a sensor present gives "basic_screenlock".
        if (this.fingerprintAvailable) {
            str = "biometrics";
        } else if (this.screenlockAvailable) {
            str = this.fingerprintHardware ? "basic_screenlock" : "no_fingerprint_hardware";
        } else {
            str = "none";
        }
        trackBuilder.withData("os_status", str);
        return this;
    }

    public final ScreenLockTrackEvent addEnrollmentStatus() {
        // "enabled" when either the app lock or the flow lock is enrolled.
        this.trackBuilder.withData("enrollment_status", !this.enrolled ? "disabled" : "enabled");
        return this;
    }

}
