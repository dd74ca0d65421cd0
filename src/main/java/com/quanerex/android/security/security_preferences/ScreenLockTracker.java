/*
 * Builds analytics events for the screen lock: a change in the OS biometrics state, the start of a
 * lock validation and its end. Each method opens a Melidata2 builder, fills it from
 * SecurityPreferencesManager, LockTimeTracker and stored per-user preference counters, and returns
 * the builder to the caller. The start and end methods share this instance's two timestamps. For
 * the end event's overall elapsed time to be meaningful, trackValidationStart must run on the same
 * tracker before trackValidationEnd.
 */
package com.quanerex.android.security.security_preferences;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_preferences.data.network.ConnectionStatus;

import java.math.BigDecimal;
import java.util.HashMap;

public final class ScreenLockTracker {
    /**
     * Set on every validation end and subtracted from startTime to give the whole validation's
     * length in seconds.
     */
    public long endTime;
    /**
     * A value of 0 means no validation start has been recorded yet. Nothing in this class clears
     * it once it is set.
     */
    public long startTime;

    public final TrackBuilder trackOsBiometricsChanged() {
        TrackBuilder trackBuilder = Melidata2.trackApp("/screenlock/anom/os_biometrics_changed");
        ScreenLockTrackEvent screenLockTrackEvent = new ScreenLockTrackEvent(trackBuilder, SecurityPreferencesManager.instance, LockTimeTracker.getInstance());
        screenLockTrackEvent.addEnrollmentStatus();
        screenLockTrackEvent.addOsStatus();
        screenLockTrackEvent.addConfig();
        // When no OS status was stored before, old_value reads no_state, so the event always
        // carries both an old and a new value.
        String osStatus = SecurityPreferencesManager.instance.getStoredOsStatus();
        String oldValue = "no_state";
        if (osStatus != null) {
            oldValue = osStatus;
        }
        return trackBuilder.withData("old_value", oldValue).withData("new_value", SecurityPreferencesManager.instance.getDeviceSecurityStatus());
    }

    public final TrackBuilder trackValidationEnd(String lockType, UserSessionData userSessionData, boolean lockEnabled, boolean screenlockValidated, Integer methodCode, boolean fallbackDisabled, String facetecStatus, String screenlockContext) {
        this.endTime = System.currentTimeMillis();
        TrackBuilder trackBuilder = Melidata2.trackEvent("/screenlock/validation_end");
        ScreenLockTrackEvent screenLockTrackEvent = new ScreenLockTrackEvent(trackBuilder, SecurityPreferencesManager.instance, LockTimeTracker.getInstance());
        // Both named lock types are matched ignoring case, and both report enabled when either app
        // or flow enrollment is on. Any other lock type uses the event's combined enrolled flag.
        if ("opening.lock".equalsIgnoreCase(lockType)) {
            boolean transactionEnabled = screenLockTrackEvent.flowEnrolled;
            boolean openingLockEnabled = screenLockTrackEvent.appEnrolled;
            if (transactionEnabled || openingLockEnabled) {
                trackBuilder.withData("enrollment_status", "enabled");
            } else {
                trackBuilder.withData("enrollment_status", "disabled");
            }
        } else if ("transaction".equalsIgnoreCase(lockType)) {
            boolean openingLockEnabled = screenLockTrackEvent.appEnrolled;
            boolean transactionEnabled = screenLockTrackEvent.flowEnrolled;
            if (openingLockEnabled || transactionEnabled) {
                trackBuilder.withData("enrollment_status", "enabled");
            } else {
                trackBuilder.withData("enrollment_status", "disabled");
            }
        } else {
            trackBuilder.withData("enrollment_status", screenLockTrackEvent.enrolled ? "enabled" : "disabled");
        }
        screenLockTrackEvent.addOsStatus();
        HashMap deviceContextData = new HashMap();
        // A missing amount is sent as 0 rather than as the text null.
        BigDecimal bigDecimal = userSessionData.amount;
        if (bigDecimal == null) {
            bigDecimal = BigDecimal.ZERO;
        }
        deviceContextData.put("amount", String.valueOf(bigDecimal));
        // The app-screen-lock and security-settings flows count as other whatever isFirstRun says.
        // Any remaining flow is transactional on its first run and non_transactional otherwise.
        deviceContextData.put("type", "app-screen-lock".equalsIgnoreCase(userSessionData.userKey) || "security-settings".equalsIgnoreCase(userSessionData.userKey) ? "other" : userSessionData.isFirstRun ? "transactional" : "non_transactional");
        trackBuilder.withData("transaction_information", deviceContextData);
        screenLockTrackEvent.addConfig();
        HashMap deviceContextData2 = new HashMap();
        String enabledLabel = "enabled";
        if (!lockEnabled) {
            enabledLabel = "disabled";
        }
        deviceContextData2.put("enabled", enabledLabel);
        Long l = screenLockTrackEvent.timeSinceAttempt;
        // Time since the last attempt goes from milliseconds to whole seconds, so 90500 becomes
        // 90, and -1 marks that no attempt was recorded. This nested elapsed_time is separate from
        // the top-level one added on return.
        deviceContextData2.put("elapsed_time", l != null ? l.longValue() / 1000 : -1L);
        deviceContextData2.put("screenlock_validated", Boolean.valueOf(screenlockValidated));
        trackBuilder.withData("applock_flowlock_information", deviceContextData2);
        // The method key is sent only when a code was given.
        if (methodCode != null) {
            trackBuilder.withData("screenlock_method_used", ValidationMethod.getByCode(methodCode.intValue()));
        }
        trackBuilder.withData("facetec_status", facetecStatus);
        trackBuilder.withData("screenlock_context", screenlockContext);
        String operatorId2 = SecurityPreferencesManager.instance.getUserId();
        // Without a user id, the failure counter is reported as 0 instead of being read.
        trackBuilder.withData("screenlock_consecutive_failed", Long.valueOf(operatorId2 != null ? SecurityPreferences.instance.getLongFor("user.consecutive.screenlock.failed.{0}", operatorId2) : 0L));
        // The top-level elapsed_time spans start to end in truncated whole seconds: a start at
        // 1000 and an end at 4500 give 3.
        return trackBuilder.withData("elapsed_time", Long.valueOf((this.endTime - this.startTime) / 1000)).withData("flow_id", userSessionData.userKey).withData("fallback_disabled", Boolean.valueOf(fallbackDisabled));
    }

    public final TrackBuilder trackValidationStart(String flowId, String screenlockContext, Context context) {
        boolean enrolled;
        // Only the first call stamps the start, so starting again mid-validation keeps the earlier
        // time and the end event measures the full validation.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        TrackBuilder trackEvent = Melidata2.trackEvent("/screenlock/validation_start");
        SecurityPreferencesManager securityPreferencesManager = SecurityPreferencesManager.instance;
        LockTimeTracker lockTimeTracker = LockTimeTracker.getInstance();
        boolean isAppEnrolled = securityPreferencesManager.isAppEnrolled();
        boolean isFlowEnrolled = securityPreferencesManager.isFlowEnrolled();
        boolean connectionAvailable = false;
        if (!(isAppEnrolled || isFlowEnrolled)) {
            enrolled = false;
        } else {
            enrolled = true;
        }
        boolean isFingerprintAvailable = securityPreferencesManager.isFingerprintAvailable();
        boolean isBasicScreenlockAvailable = securityPreferencesManager.isBasicScreenlockAvailable();
        long appLockWindowMillis = lockTimeTracker.getAppLockWindowMillis() / 1000;
        long flowLockWindowMillis = lockTimeTracker.getFlowLockWindowMillis() / 1000;
        lockTimeTracker.getTimeSinceAttempt();
        securityPreferencesManager.isAppLockPppDisabled();
        boolean hasFingerprintHardware = securityPreferencesManager.hasFingerprintHardware();
        trackEvent.withData("enrollment_status", enrolled ? "enabled" : "disabled");
        // Biometrics win when available. With only a basic screen lock, the value depends on
        // whether fingerprint hardware exists. With neither, it is none.
        trackEvent.withData("os_status", isFingerprintAvailable ? "biometrics" : isBasicScreenlockAvailable ? hasFingerprintHardware ? "basic_screenlock" : "no_fingerprint_hardware" : "none");
        trackEvent.withData("screenlock_context", screenlockContext);
        // Without a context, connection_available is left out entirely. With one, it is true only
        // when there is an active network that is connected or connecting, and false when the
        // service or the active network is missing.
        if (context != null) {
            ConnectionStatus connectionStatus = new ConnectionStatus(context);
            ConnectivityManager connectivityManager = (ConnectivityManager) connectionStatus.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    connectionAvailable = true;
                }
            }
            trackEvent.withData("connection_available", Boolean.valueOf(connectionAvailable));
        }
        String operatorId2 = securityPreferencesManager.getUserId();
        // A missing user id reports a FaceTec count of 0.
        trackEvent.withData("applock_consecutive_facetec_count", Long.valueOf(operatorId2 != null ? SecurityPreferences.instance.getLongFor("user.applock.consecutive.facetec.count.{0}", operatorId2) : 0));
        trackEvent.withData("logout_available", Boolean.valueOf(securityPreferencesManager.isLogoutEnabled()));
        return trackEvent.withData("flow_id", flowId);
    }
}
