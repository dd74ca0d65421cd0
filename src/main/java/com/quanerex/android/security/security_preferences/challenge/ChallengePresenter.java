/*
 * Holds the inputs of one screen-lock challenge (transaction id, callback URL, request, config and
 * repositories) and checks them before the activity starts authentication. When a check fails,
 * validate() stores an SLK error context, which the activity later renders. trackStart and
 * trackEnd share the tracker's elapsedStartMillis, so each end event reports the seconds since the
 * latest start. The activity reads these public fields directly, including the repositories it
 * uses for the network calls.
 */
package com.quanerex.android.security.security_preferences.challenge;

import com.quanerex.android.errorhandler.utils.ErrorCodeContext;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.ValidationMethod;
import com.quanerex.android.security.security_preferences.api.ChallengeInfoRepository;
import com.quanerex.android.security.security_preferences.api.FinishChallengeRepository;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeRequest;
import com.quanerex.android.security.security_preferences.challenge.tracks.ChallengeTracker;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;

import unnamed.CameraOptionsHelper;

public final class ChallengePresenter {
    public String transactionId;
    public String callbackUrl;
    public ScreenLockChallengeActivity activity;
    public RemoteConfig remoteConfig;
    public FinishChallengeRepository apiCaller;
    public ChallengeInfoRepository apiService;
    /**
     * Read by validate, getAttempts and showTitle. When it is true and no fingerprint is
     * available, validation fails with code "05".
     */
    public boolean fallbackDisabled;
    public ChallengeTracker tracker;
    public ScreenlockChallengeRequest request;
    public SecurityPreferencesManager securityConfig;

    /**
     * Written only by setError. It stays null until a check fails, and a later passing validate()
     * does not clear it.
     */
    public ErrorCodeContext error;

    public ChallengePresenter(ScreenLockChallengeActivity activity,
                       RemoteConfig remoteConfig,
                       SecurityPreferencesManager securityConfig,
                       String transactionId,
                       String callbackUrl,
                       ChallengeTracker tracker,
                       ScreenlockChallengeRequest request,
                       FinishChallengeRepository apiCaller,
                       ChallengeInfoRepository apiService) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
        this.apiCaller = apiCaller;
        this.apiService = apiService;
        this.securityConfig = securityConfig;
        this.tracker = tracker;
        this.transactionId = transactionId;
        this.callbackUrl = callbackUrl;
        this.request = request;
    }

    /**
     * Returns true when a check fails, not when the input is valid. Checks run in order and the
     * first failure wins: a missing transaction id together with a missing callback yields only
     * "02". Each call re-reads the security config.
     */
    public final boolean validate() {
        boolean missingParam = transactionId == null || transactionId.isEmpty();
        if (missingParam) {
            setError("02");
            return true;
        }
        missingParam = callbackUrl == null || callbackUrl.isEmpty();

        if (missingParam) {
            setError("07");
            return true;
        }

        boolean featureDisabled = !securityConfig.isBasicScreenlockAvailable();
        if (featureDisabled) {
            setError("06");
            return true;
        }

        // Both conditions are needed, so a device without fingerprint still passes while the
        // fallback is allowed.
        boolean fallbackNotAvailable = !securityConfig.isFingerprintAvailable() && fallbackDisabled;
        if (fallbackNotAvailable) {
            setError("05");
            return true;
        }

        return false;
    }

    public final void trackEnd(String result, int attempt, Integer methodUsed, boolean showingPreSecureField) {
        // elapsed_time is truncated to whole seconds: a start at 10,000 ms and an end at 13,999 ms
        // gives 3.
        final TrackBuilder trackBuilder = tracker.tracker.trackEvent("/screenlock/challenge/end", transactionId);
        trackBuilder.withData("result", result)
                .withData("elapsed_time", (System.currentTimeMillis() - tracker.elapsedStartMillis) / 1000L);

        // -1 means no error; 0 and 236 are known error codes
        if (attempt != -1) {
            // Any other code goes through CameraOptionsHelper.concat with the "error_code_"
            // prefix, so for example attempt 7 is not reported as a cancel or a deactivation.
            trackBuilder.withData("error", attempt != 0
                    ? (attempt != 236 ? CameraOptionsHelper.concat("error_code_", attempt) : "screenlock_deactivated")
                    : "user_cancelled");
        }

        // Omitted on error paths, where callers pass null. On success the method is reported as
        // the value ValidationMethod.getByCode returns for the code.
        if (methodUsed != null) {
            trackBuilder.withData("screenlock_method_used", ValidationMethod.getByCode(methodUsed.intValue()));
        }

        trackBuilder.withData("fallback_disabled", showingPreSecureField);
        trackBuilder.send();
    }

    public final void trackStart() {
        // Resets only the per-attempt timer. challengeStartMillis, which the finish event uses, is
        // left unchanged.
        tracker.elapsedStartMillis = System.currentTimeMillis();
        tracker.tracker.trackEvent("/screenlock/challenge/start", transactionId).send();
    }

    /**
     * Every error carries the "SLK" context and the given code; the other three arguments are
     * null.
     */
    public final void setError(String code) {
        error = new ErrorCodeContext("SLK", code, null, null, null);
    }
}
