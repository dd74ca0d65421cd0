/*
 * Turns the result code of a finished screen lock check into one tracked end event and the
 * activity's result, then finishes the activity. handleScreenlockResult builds the end event first
 * and picks one of three outcomes by code. It then hands the event, a result code and an optional
 * Intent to finishWithResult, which sends, sets and finishes in that order. The presenter must be
 * an instance of both BiometricAuthActivity and ScreenLockActivity, because the methods cast it to
 * each. trackInitialOpen and updateSessionTime are separate entry points that share the same
 * tracker, session timer and start time.
 */
package com.quanerex.android.security.security_preferences;

import android.content.Intent;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.UpdateLastSessionRepository;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.security.security_preferences.presentation.presenter.ScreenLockPresenter;
import com.quanerex.android.userbiometric.BiometricAuthActivity;

import java.util.ArrayList;

public final class ScreenLockResultHandler {
    public final ScreenLockPresenter presenter;
    public final RemoteConfig remoteConfig;
    public final LockTimeTracker sessionTimer;
    public final SecurityPreferencesManager securityPreferences;
    public final ScreenLockTracker trackHelper;
    public UserSessionData sessionData;
    public String trackingFlow;
    public String trackingSubflow;
    public long startTimeMillis;
    public int lastMethodUsed = -1;
    public boolean isSessionLocked;
    public boolean isCustomFallback;
    public String lastOrigin;
    public String screenlockReason;
    public final UpdateLastSessionRepository lastSessionRepository;
    public int retryCount;
    /** How many cancels end the check (the flow's maxAttempts), and the flow's transaction type. */
    public int maxAttempts;
    public String transactionType;

    public ScreenLockResultHandler(ScreenLockPresenter presenter, RemoteConfig remoteConfig, UserSessionData sessionData, SecurityPreferencesManager securityPreferences, LockTimeTracker sessionTimer, ScreenLockTracker trackHelper, long startTimeMillis, UpdateLastSessionRepository lastSessionRepository) {
        this.presenter = presenter;
        this.remoteConfig = remoteConfig;
        this.sessionData = sessionData;
        this.securityPreferences = securityPreferences;
        this.sessionTimer = sessionTimer;
        this.trackHelper = trackHelper;
        this.startTimeMillis = startTimeMillis;
        this.lastSessionRepository = lastSessionRepository;
    }

    public final void handleScreenlockResult(int resultCode) {
        // The end event is built once, before branching, so every outcome below carries the same
        // base data (time window setting, title presence, biometric enrollment status, subflow).
        // The outcomes differ only in the result and errors they add.
        TrackBuilder trackEnd = trackHelper.trackValidationEnd("default", sessionData, remoteConfig.isTimeWindowEnabled(), false, null, ((BiometricAuthActivity) presenter).hasTitle(), getBiometricEnrollmentStatus(), trackingSubflow);
        ArrayList<String> errors = new ArrayList<>();
        // Cleared for every result, whatever the code, before the activity finishes.
        ScreenLockState.instance.skipNextCheck = false;
        // Code 0 is tracked as "user_cancelled"; the caller gets result code 1 with
        // CUSTOM_FALLBACK false.
        if (resultCode == 0) {
            errors.add("user_cancelled");
            trackEnd.withData("result", "error");
            trackEnd.withData("errors", errors);
            Intent data = new Intent();
            data.putExtra("CUSTOM_FALLBACK", false);
            finishWithResult(1, data, trackEnd);
            return;
        }
        // Code 236 is tracked as "screenlock_deactivated"; with a custom fallback it ends as an
        // error with result code 1 and no result data.
        if (resultCode == 236) {
            errors.add("screenlock_deactivated");
            if (isCustomFallback) {
                trackEnd.withData("result", "error");
                trackEnd.withData("errors", errors);
                finishWithResult(1, null, trackEnd);
                return;
            }
            String userId = securityPreferences.getUserId();
            int resultCodeToSend = -1;
            String result;
            // The blocker applies only when a user is logged in, that user is stored as a blocking
            // candidate and the remote flag is on. In that case the caller gets result code 0
            // instead of -1 (Activity.RESULT_OK).
            if (userId != null && SecurityPreferences.instance.getBooleanFor("user.candidate.blocking.{0}", userId) && FeatureFlags.isFlagEnabled("security_preferences_flow_blocker", false)) {
                result = "applying_security_blocker";
                resultCodeToSend = 0;
            } else {
                // Records the stored reason when a basic screen lock is available, else
                // "no_device_security".
                trackEnd.withData("screenlock_requested", securityPreferences.isBasicScreenlockAvailable() ? screenlockReason : "no_device_security");
                result = "success";
            }
            trackEnd.withData("result", result);
            // Both outcomes of code 236 report the lock as not validated, with method -1 and the
            // current reason.
            finishWithResult(resultCodeToSend, buildResultIntent(false, -1), trackEnd);
            return;
        }
        // Any other code is an error named after it, e.g. 12 becomes "error_code_12". The caller
        // gets result code 0 with the code in SCREENLOCK_ERROR_CODE.
        trackEnd.withData("result", "error");
        errors.add("error_code_" + resultCode);
        trackEnd.withData("errors", errors);
        // Only code 415 sets CUSTOM_FALLBACK to true for the caller.
        boolean isCustomErrorCode = resultCode == 415;
        Intent data = new Intent();
        data.putExtra("CUSTOM_FALLBACK", isCustomErrorCode);
        data.putExtra("SCREENLOCK_ERROR_CODE", resultCode);
        finishWithResult(0, data, trackEnd);
    }

    /**
     * Returns "unknown" when no user is logged in or the FaceTec key was never stored for the
     * user. Otherwise it returns "enabled" or "disabled" from the stored FaceTec state.
     */
    public final String getBiometricEnrollmentStatus() {
        String biometricEnrollmentStatus;
        String userId = securityPreferences.getUserId();
        if (userId != null && SecurityPreferences.instance.containsKey("user.have.facetec.{0}", userId)) {
            String id = securityPreferences.getUserId();
            biometricEnrollmentStatus = (id != null && SecurityPreferences.instance.hasFaceTec(id)) ? "enabled" : "disabled";
        } else {
            biometricEnrollmentStatus = "unknown";
        }
        return biometricEnrollmentStatus;
    }

    public final Intent buildResultIntent(boolean screenlockValidation, int methodUsed) {
        Intent result = new Intent();
        result.putExtra("VALIDATED_SCREENLOCK", screenlockValidation);
        result.putExtra("SCREENLOCK_METHOD_USED", methodUsed);
        result.putExtra("SCREENLOCK_REASON", screenlockReason);
        return result;
    }

    public final void finishWithResult(int resultCode, Intent data, TrackBuilder trackEnd) {
        // These three steps run in this order for every outcome; the casts throw
        // ClassCastException if the presenter is not a ScreenLockActivity.
        trackEnd.send();
        ((ScreenLockActivity) presenter).setResult(resultCode, data);
        ((ScreenLockActivity) presenter).finish();
    }

    public final void trackInitialOpen() {
        // The start event is sent only while the start time is -1; a handler built with any other
        // start time sends none.
        if (startTimeMillis == -1) {
            trackHelper.trackValidationStart(trackingFlow, trackingSubflow, ((ScreenLockActivity) presenter).getApplicationContext()).send();
        }
    }

    public final void updateSessionTime(boolean sessionLocked) {
        isSessionLocked = sessionLocked;
        // Persists the session time through the repository, then stamps the shared tracker's last
        // attempt time with the current wall clock.
        lastSessionRepository.updateSessionTime((ScreenLockActivity) presenter);
        sessionTimer.lastAttemptTime = System.currentTimeMillis();
    }
}
