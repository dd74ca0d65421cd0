/*
 * Applies a biometric outcome for AppLockActivity and is posted to the UI thread. Action 0 handles
 * success, where resultCode is the validation step: it refreshes the session, resets failure
 * counters, tracks success and records the validation method. It then finishes, launches the
 * reauth shield or shows a retry error. Any other action handles failure, where resultCode is the
 * error: it counts the attempt and tracks the error. It then shows a lockout layout for code 7,
 * nudges face auth for code 0 or retries once if requested, and finally rebinds the buttons.
 */
package com.quanerex.android.security.security_ui.presentation.applock;

import android.os.Build;
import android.view.View;

import com.facebook.appevents.iap.k;
import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.LockTimeTracker;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ScreenLockTracker;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security.security_preferences.ValidationMethod;
import com.quanerex.android.security.security_ui.LockoutScenario;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.ArrayList;
import java.util.Objects;

public final class AppLockResultRunnable implements Runnable {

    /**
     * 0 selects the success branch; any other value selects the failure branch.
     */
    public final int action;
    public final AppLockActivity activity;
    /**
     * The step on success, or the error code on failure, as passed by the activity's callbacks.
     */
    public final int resultCode;

    public AppLockResultRunnable(final AppLockActivity activity, final int resultCode, int i) {
        this.action = i;
        this.activity = activity;
        this.resultCode = resultCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final String yes = "yes";
        switch (this.action) {
            case 0:
                final AppLockActivity activity1 = this.activity;
                final int resultCode1 = this.resultCode;

                AppLockPresenter presenter = activity1.presenter;
                presenter.shieldDisplayed = false;

                // Only with a logged-in session is the next check re-enabled, the presenter told
                // of a session update, and the current time stored as the last validation.
                if (SessionManager2.isLoggedIn()) {
                    ScreenLockState.instance.skipNextCheck = false;
                    presenter.onSessionUpdated(true);

                    final LockTimeTracker lockTimeTracker = presenter.lockInfoProvider.lockTimeTracker;
                    Objects.requireNonNull(lockTimeTracker);
                    lockTimeTracker.lastValidatedAt = System.currentTimeMillis();
                }

                boolean z;
                boolean z2 = false;
                // z is true for step 2 or 1, or on Android 10 for step -1 when the hide-fallback
                // flag (default true) is on. Example: step 2 gives z and z2 true; step 1 gives z
                // true and z2 false; step 3 gives z false, so neither preference is updated.
                if (resultCode1 != 2 && (resultCode1 != 1 && (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || resultCode1 != -1
                        || !FeatureFlags.isFlagEnabled("security_preferences_hide_fallback_ppp_on_init", true)))) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    if (resultCode1 == 2) {
                        z2 = true;
                    }
                    presenter.lockInfoProvider.securityPreferences.updateBiometricAutoEnrollment(z2, presenter.remoteConfig);
                    presenter.lockInfoProvider.securityPreferences.updateBasicScreenlockCount(z2, presenter.remoteConfig);
                }

                final String operatorId = presenter.lockInfoProvider.securityPreferences.getUserId();
                // The per-user consecutive screen-lock failure counter is reset to 0; this is
                // skipped when there is no user id.
                if (operatorId != null) {
                    SecurityPreferences.instance.putLongFor("user.consecutive.screenlock.failed.{0}", operatorId, 0L);
                }
                // The success event passes the step as the result code and always reports
                // "screenlock_requested" as "yes".
                presenter.securityPreferences
                    .trackValidationEnd(
                        "default",
                        presenter.screenLockOptions,
                        presenter.remoteConfig.isTimeWindowEnabled(),
                        true,
                        resultCode1,
                        presenter.activity.hasTitle(),
                        presenter.getFaceStatusLabel(),
                        presenter.activity.authStep
                    )
                    .withData("result", "success")
                    .withData("screenlock_requested", "yes")
                    .withData("app_lock_refactored", Boolean.TRUE)
                    .send();

                final ScreenLockInformationProvider lockInfoProvider = presenter.lockInfoProvider;
                final String byCode = ValidationMethod.getByCode(resultCode1);
                lockInfoProvider.securityPreferences.validationMethod = byCode;

                final String operatorId2 = presenter.lockInfoProvider.securityPreferences.getUserId();
                // The per-user FaceTec count is likewise reset to 0.
                if (operatorId2 != null) {
                    SecurityPreferences.instance
                        .putLongFor("user.applock.consecutive.facetec.count.{0}", operatorId2, 0L);
                }
                // Completion needs the presenter neither finished nor locked.
                // BiometricAnomalyRunnable sets isLocked from a flag and clears isFinished before
                // registering an anomaly.
                if (!presenter.isFinished && !presenter.isLocked) {
                    presenter.lockInfoProvider.saveSuccessfulValidation();
                    presenter.hasPendingReauth = true;
                    // Without a session id, the lock finishes with RESULT_OK because
                    // hasPendingReauth was just set; with one, the reauth shield is launched
                    // instead.
                    if (!presenter.hasSessionId()) {
                        presenter.resetSecurityFlags();
                        presenter.activity.finishWithResult();
                    } else {
                        presenter.launchReauthShield();
                    }
                } else {
                    // Otherwise the network error layout is shown and passed, with an action-5
                    // listener, to k.K.
                    final AppLockActivity activity2 = presenter.activity;
                    activity2.binding.networkErrorLayout.setVisibility(View.VISIBLE);
                    k.K(
                        activity2.binding.networkErrorLayout,
                        new AppLockClickListener(activity2, 5),
                        null);
                }
                return;
            default:
                final AppLockActivity activity3 = this.activity;
                int resultCode = this.resultCode;

                AppLockPresenter presenter3 = activity3.presenter;
                presenter3.shieldDisplayed = false;
                ScreenLockState.instance.skipNextCheck = false;
                presenter3.lockInfoProvider.registerFailedAttempt();
                // configureFallback(false) runs first when no session options are set; the options
                // are read only after that call.
                if (presenter3.screenLockOptions == null) {
                    presenter3.configureFallback(false);
                }
                final ScreenLockTracker screenLockTracker = presenter3.securityPreferences;
                final UserSessionData options = presenter3.screenLockOptions;
                final boolean timeWindowEnabled = presenter3.remoteConfig.isTimeWindowEnabled();

                final UserSessionData httpConfig = presenter3.screenLockOptions;
                // end is true only when options exist and report nonzero attempts; null options
                // count as 0.
                final int n = (httpConfig != null) ? httpConfig.attempts : 0;
                final boolean end = n != 0;
                final String faceStatusLabel = presenter3.getFaceStatusLabel();
                final String authStep = presenter3.activity.authStep;
                Objects.requireNonNull(screenLockTracker);
                final ArrayList<Object> list = new ArrayList<Object>();
                final TrackBuilder txId = screenLockTracker.trackValidationEnd(
                    "default",
                    options,
                    timeWindowEnabled,
                    false,
                    null,
                    end,
                    faceStatusLabel,
                    authStep
                );
                // Code 0 records "user_cancelled". Any code other than 0 or 236 records
                // "error_code_" plus the code in the errors list, so 5 gives "error_code_5".
                if (resultCode == 0) {
                    list.add("user_cancelled");
                    txId.withData("result", "error");
                    txId.withData("errors", list);
                } else if (resultCode == 236) {
                    txId.withData("result", "error");
                    list.add("screenlock_deactivated");
                    // For 236, "screenlock_requested" is "no_device_security" without basic device
                    // security. It is "no_applock_security" when the app is not enrolled, and
                    // "yes" otherwise.
                    final boolean basicScreenlockAvailable =
                        SecurityPreferencesManager.instance.isBasicScreenlockAvailable();
                    final String appSecurity = !SecurityPreferencesManager.instance.isAppEnrolled()
                        ? "no_applock_security" : yes;
                    txId.withData("screenlock_requested", !basicScreenlockAvailable ? "no_device_security" : appSecurity);
                } else {
                    txId.withData("result", "error");
                    list.add("error_code_" + resultCode);
                    txId.withData("errors", list);
                }
                txId.withData("app_lock_refactored", Boolean.TRUE);
                txId.send();
                // Code 7 means lockout. With FaceTec app lock, the first lockout (presenter
                // attempts 0) starts the session task and increments attempts, so a later one is
                // the second-attempt scenario. Without FaceTec the session task starts on every
                // lockout.
                if (resultCode == 7) {
                    final LockoutScenario tracking;
                    if (presenter3.isFaceTecApplockEnabled()) {
                        if (presenter3.attempts == 0) {
                            tracking = LockoutScenario.LOCKOUT_FACETEC_FIRST_ATTEMPT;
                            presenter3.sessionTask.start();
                            ++presenter3.attempts;
                        } else {
                            tracking = LockoutScenario.LOCKOUT_FACETEC_SECOND_ATTEMPT;
                        }
                    } else {
                        tracking = LockoutScenario.LOCKOUT_NO_FACETEC;
                        presenter3.sessionTask.start();
                    }
                    presenter3.eventTracker.z(
                        presenter3.lockInfoProvider,
                        tracking,
                        Boolean.TRUE)
                        .send();

                    final AppLockActivity activity4 = presenter3.activity;
                    Objects.requireNonNull(activity4);
                    final int anInt;
                    // First FaceTec lockout: the lockout group is shown and its fingerprint button
                    // disabled. Second: the group is shown and that button hidden. No FaceTec: the
                    // group is not shown here, the face button is hidden and the getPrimaryButton
                    // result is disabled.
                    switch (tracking) {
                        case LOCKOUT_FACETEC_FIRST_ATTEMPT: {
                            activity4.setLockoutVisible(true);
                            anInt = R.string.security_ui_lockout_first_attempt_facetec_description;
                            activity4.getPrimaryButton().setEnabled(false);
                            break;
                        }
                        case LOCKOUT_FACETEC_SECOND_ATTEMPT: {
                            activity4.setLockoutVisible(true);
                            anInt = R.string.security_ui_lockout_second_attempt_facetec_description;
                            activity4.binding.lockoutFingerprintButton.setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            anInt = R.string.security_ui_lockout_attempt_description;
                            activity4.binding.facialRecognitionButton.setVisibility(View.GONE);
                            activity4.getPrimaryButton().setEnabled(false);
                            break;
                        }
                    }
                    // Every lockout scenario shares the lockout icon, the title and a visible
                    // description.
                    activity4.binding.lockImageView.setImageResource(R.drawable.security_ui_ic_fingerprint_sensor_lockout);
                    activity4.binding.titleTextView.setText(R.string.security_ui_lockout_title);
                    activity4.binding.descriptionTextView.setVisibility(View.VISIBLE);
                    activity4.binding.descriptionTextView.setText(anInt);
                } else if (resultCode == 0) {
                    // Mirrors the activity's onFailure: the second cancel while face auth should
                    // be shown starts presenter processing, but here authentication is not
                    // cancelled first.
                    if (presenter3.shouldShowFaceAuth() && ++presenter3.retryCount == 2) {
                        presenter3.startProcessing();
                    }
                } else if (presenter3.retryRequested) {
                    // The flag is cleared before restarting, so one requested retry restarts
                    // authentication only once.
                    presenter3.retryRequested = false;
                    presenter3.startAuthentication(false);
                }

                // Rebinding runs in every failure case, because fallback handling can leave the
                // fingerprint listeners null.
                activity3.bindClickListeners();
                return;
        }
    }
}
