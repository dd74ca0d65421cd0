/*
 * Holds the shared logic behind the screen-lock security blocker. It decides whether a
 * pre-onboarding step appears, launches the screen-lock onboarding flow, reacts to the results of
 * the activities it starts and sends the blocker's tracking events. startOnboarding launches the
 * onboarding flow under request 203, and its result comes back through handleActivityResult, which
 * syncs auto-enrollment and, on success, calls finishOnboarding. Request 637 success calls the
 * subclass's completeFlow, and several other request codes simply close the activity on success.
 * flowName and trackingFlag are mutable state read by the ok, skip and finish tracking calls.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.ScreenLockManager;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.track.EnrollmentType;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.math.BigDecimal;
import java.text.MessageFormat;

public abstract class ScreenLockOnboardingBlocker {

    public final String source;

    public final String flowType;
    /**
     * Set by subclasses and sent with the ok, skip and finish events; trackBlockerView takes its
     * name as a parameter instead.
     */
    public String flowName;
    /**
     * Passed unchanged to every tracker call; nothing in this class sets it.
     */
    public boolean trackingFlag;
    public final SecurityUiTracker tracker;
    public final RemedyDataRepository flowLauncher;
    public final ScreenLockInformationProvider provider;
    public final OperationPreferences preferencesStore;
    public final RemoteConfig remoteConfig;
    public final SecurityBlockerActivity activity;

    public final FaceStatusRepository faceStatusRepository;
    public final int screenLockType;

    public ScreenLockOnboardingBlocker(SecurityBlockerActivity activity,
        ScreenLockInformationProvider provider,
        int screenLockType, String source, String flowType,
        SecurityUiTracker tracker, OperationPreferences securityUi,
        RemedyDataRepository remedyDataRepository,
        FaceStatusRepository faceStatusRepository, RemoteConfig remoteConfig) {

        this.activity = activity;
        this.provider = provider;
        this.screenLockType = screenLockType;
        this.source = source;
        this.flowType = flowType;
        this.tracker = tracker;
        this.preferencesStore = securityUi;
        this.flowLauncher = remedyDataRepository;
        this.faceStatusRepository = faceStatusRepository;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Each flow type needs both its remote resource and its feature flag to be on. The
     * registration flag call passes false as its second argument, while login and sso pass true.
     * Any other flow type, including null, never shows pre-onboarding, because the equals checks
     * are made on the constant.
     */
    public final boolean shouldShowPreOnboarding() {
        boolean shouldShowOnboarding;
        boolean isLogin = "login".equals(flowType);
        boolean isRegistration = "registration".equals(flowType);
        boolean isSso = "sso".equals(flowType);

        shouldShowOnboarding =
            (isLogin && remoteConfig.isResourceEnabled(R.bool.security_ui_security_pre_onboarding_default_login)
                && FeatureFlags.isFlagEnabled("security_preferences_pre_onboarding_login", true))
                || (isRegistration
                && remoteConfig.isResourceEnabled(R.bool.security_ui_security_pre_onboarding_default_registration)
                && FeatureFlags.isFlagEnabled("security_preferences_pre_onboarding_registration", false))
                || (isSso
                && remoteConfig.isResourceEnabled(R.bool.security_ui_security_pre_onboarding_default_sso)
                && FeatureFlags.isFlagEnabled("security_preferences_pre_onboarding_sso", true));

        // Screen lock types 11, 12 and 13 suppress pre-onboarding, and so does a stored
        // "user.facetec.loginUsed" flag. For example, type 5 with that flag false lets a positive
        // flow result through.
        boolean isFace = screenLockType == 11
            || screenLockType == 12
            || screenLockType == 13;

       return shouldShowOnboarding && !(isFace || SecurityPreferences.instance.getBoolean("user.facetec.loginUsed"));
    }

    public final void runFaceCheck() {

        activity.onEnrollmentStatus(false);

        faceStatusRepository.checkFaceStatus(activity);


    }

    /**
     * For fingerprint and for face, a value the provider already stored wins; otherwise the
     * resource default is used, and the result is written back. For example, a stored face value
     * of false with a default of true keeps face off, while a fingerprint with nothing stored
     * takes true. The per-user auto-enrolled marker is then set to true, which is skipped when no
     * user id is known.
     */
    public final void syncAutoEnrollment() {
        boolean defaultAutoEnrollStatus = activity.getResources()
            .getBoolean(R.bool.security_ui_security_status_default);

        boolean fingerAutoEnroll = provider.hasStoredFingerprintAutoEnroll()
            ? provider
            .storedFingerprintAutoEnroll() : defaultAutoEnrollStatus;

        boolean faceAutoEnroll = provider.hasStoredFaceAutoEnroll() ? provider
            .storedFaceAutoEnroll() : defaultAutoEnrollStatus;

        provider.setFingerprintAutoEnroll(fingerAutoEnroll);

        provider.setFaceAutoEnroll(faceAutoEnroll);

        String userId = provider.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor("user.auto.enrolled.{0}", userId, true);
        }

    }

    public abstract void completeFlow();

    /**
     * Shared exit for a completed onboarding, reached both from startOnboarding when the provider
     * reports onboarding complete and from a successful request 203.
     */
    public final void finishOnboarding() {
        tracker
            .C(Melidata2.trackEvent("/screenlock/security_blocker/finish"),
                provider, flowName, flowType, trackingFlag, source).send();

        provider.setOnboardingType(ScreenLockManager.OnboardingType.NONE);

        activity.finishWithResult(Activity.RESULT_OK);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 203:

                // Runs for every result of the onboarding flow, including cancellation, so the
                // stored auto-enroll values are settled either way.
                syncAutoEnrollment();

                if (resultCode == Activity.RESULT_OK) {
                    finishOnboarding();

                    ScreenLockState.instance.challengeActive = false;
                    // Enrollment Analytics
                    int screenlockMethod = data != null ? data
                        .getIntExtra("SCREENLOCK_METHOD_USED", -1) : -1;
                    // Missing data or a missing extra gives -1, and only method 2 counts as valid.
                    // For example, extra 2 with a new-user enrollment and the flag on reports
                    // eligibleNewFlows true; any other method reports false.
                    boolean isScreenlockValid = screenlockMethod == 2;
                    boolean eligibleNewFlows = provider.isNewUserEnrollment() && FeatureFlags.isFlagEnabled(
                        "security_preferences_enrollment_onboarding_new_user",
                        remoteConfig.isSecurityOnboardingEnabled()) && isScreenlockValid;

                    provider.trackScreenLockStatus(eligibleNewFlows, EnrollmentType.ONBOARDING);
                }
                break;
            case 637:
                // Request 637 only completes the flow on success; any other result leaves both the
                // screen and reauthShieldActive unchanged.
                if (resultCode == Activity.RESULT_OK){
                    completeFlow();
                    SecurityBlockerActivity.reauthShieldActive = false;
                }
                break;
            // These codes, including 1001 from the enrollment settings, share one rule: a
            // successful result closes the activity with RESULT_OK, and anything else is ignored
            // here. BiometricInvitationBlocker adds its own handling for 1001 after this step.
            case 5001:
            case 5002:
            case 5003:
            case 1001:
            case 5004:
                if (resultCode == Activity.RESULT_OK) {
                    activity.finishWithResult(Activity.RESULT_OK);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tracks the ok click first. It then either finishes straight away when onboarding is already
     * complete, or starts the onboarding flow, whose result returns under request 203.
     */
    public final void startOnboarding() {

        trackOkClick();
        if (provider.isOnboardingComplete()) {
            finishOnboarding();
        } else {

            UserSessionData userSessionData = new UserSessionData(
                "sl_onboarding");

            userSessionData.isFirstRun = false;
            // Reset a leftover amount and report it
            if (userSessionData.amount.compareTo(BigDecimal.ZERO) != 0) {
                CrashTracker.notifyException(
                    new TrackableException("putNonTransactional teniendo amount FlowId: "
                        + userSessionData.userKey));
                // Zeroed only after the report, so the report describes the session as it was
                // built.
                userSessionData.amount = BigDecimal.ZERO;
            }

            // Only a cancelable provider gets a cancel label; otherwise the field is left as
            // constructed.
            if (provider.isCancelable()) {
                userSessionData.cancelTextRes = R.string.security_ui_cancel;
            }
            flowLauncher.startForResult(activity, userSessionData,
                203);
        }
    }

    public final void trackOkClick() {
        tracker.C(Melidata2.trackEvent("/screenlock/security_blocker/ok"),
            provider, flowName, flowType, trackingFlag, source).send();
    }

    public final void trackSkipClick() {
        tracker.C(Melidata2.trackApp("/screenlock/security_blocker/pre_onboarding/skip"),
                provider, flowName, flowType, trackingFlag, source).send();
    }

    public final void trackBlockerView(String name) {
        tracker.C(Melidata2.trackView("/screenlock/security_blocker"), provider, name, flowType, trackingFlag, source).send();
    }

    /**
     * Stores the given value under a key built from the current session user id; MessageFormat
     * turns a null id into the text "null" in the key.
     */
    public final void markBlockerShown(boolean hidden) {
        String key = MessageFormat.format("showed.blocker.screenlock.{0}", SessionManager2.getUserId());
        SharedPreferences.Editor editor = preferencesStore.preferences.edit();
        editor.putBoolean(key, hidden);
        // apply() commits to the in-memory preferences at once and writes to disk in the
        // background.
        editor.apply();
    }
}
