/*
 * Takes a snapshot of screen-lock enrollment and device security state and writes it as fields
 * onto a melidata track. The flags and lock time are read once in the constructor, so later
 * preference changes are not reflected. A caller first sets trackBuilder, through startTrack,
 * through startOpeningLock or by assigning the field, and then chains add methods. Each add method
 * writes into that builder and returns this.
 */
package com.quanerex.android.security.security_ui.track;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.HashMap;
import java.util.Map;

public final class ScreenLockTrackBuilder {

    public final boolean lockEnabled;
    public final boolean transactionEnabled;
    public final boolean enrollmentEnabled;
    public final boolean biometricsEnabled;
    public final boolean basicScreenlockEnabled;
    public final long lockTimeSeconds;
    /**
     * Null until a start method or a caller sets it; every add method dereferences it, so calling
     * one first throws NullPointerException.
     */
    public TrackBuilder trackBuilder;

    public ScreenLockTrackBuilder(final ScreenLockInformationProvider screenLockInformationProvider) {
        lockEnabled = screenLockInformationProvider.securityPreferences.isAppEnrolled();
        transactionEnabled = screenLockInformationProvider.securityPreferences.isFlowEnrolled();
        // Enrollment counts as enabled when either the app lock or a flow is enrolled.
        enrollmentEnabled = lockEnabled || transactionEnabled;
        biometricsEnabled = screenLockInformationProvider.hasBiometrics();
        basicScreenlockEnabled = screenLockInformationProvider.hasDeviceScreenLock();
        // Integer division truncates to whole seconds: a window of 90500 ms becomes 90.
        lockTimeSeconds = screenLockInformationProvider.lockTimeTracker.getAppLockWindowMillis() / 1000;
    }

    public ScreenLockTrackBuilder startTrack(final String view) {
        trackBuilder = Melidata2.trackEvent(view);
        return this;
    }

    public ScreenLockTrackBuilder startOpeningLock() {
        trackBuilder = Melidata2.trackView("/screenlock/opening_lock");
        return this;
    }

    public ScreenLockTrackBuilder addEnrollmentStatus() {
        trackBuilder.withData("enrollment_status", enrollmentEnabled ? "enabled" : "disabled");
        return this;
    }

    public ScreenLockTrackBuilder addOsStatus() {
        // Biometrics take precedence, so a device with both biometrics and a screen lock reports
        // "biometrics".
        if (biometricsEnabled) {
            trackBuilder.withData("os_status", "biometrics");
        } else if (basicScreenlockEnabled) {
            trackBuilder.withData("os_status", "basic_screenlock");
        } else {
            trackBuilder.withData("os_status", "none");
        }
        return this;
    }

    public ScreenLockTrackBuilder addFrom(final String from) {
        trackBuilder.withData("from", from);
        return this;
    }

    public ScreenLockTrackBuilder addAppLockRefactored(final Boolean value) {
        trackBuilder.withData("app_lock_refactored", value);
        return this;
    }

    public ScreenLockTrackBuilder addScenario(final String scenario) {
        trackBuilder.withData("scenario", scenario);
        return this;
    }

    public ScreenLockTrackBuilder addConfig() {
        // Sends the settings as a nested map. For example, an enrolled app, no enrolled flow and a
        // 300000 ms window give opening_lock "enabled", transaction "disabled" and opening_custom
        // "300"; transaction_custom is always "0".
        Map<String, Object> config = new HashMap<>();
        config.put("opening_lock", lockEnabled ? "enabled" : "disabled");
        config.put("transaction", transactionEnabled ? "enabled" : "disabled");
        config.put("opening_custom", String.valueOf(lockTimeSeconds));
        config.put("transaction_custom", String.valueOf(0));
        trackBuilder.withData("config", config);
        return this;
    }

}
