/*
 * Screen-lock challenge screen. onCreate reads the transaction info from the launching intent. It
 * then builds a ScreenLockResultHandler that holds the session data, tracking fields and retry
 * count. shouldRequestReauth decides whether a check is needed at all; when it is not, result 236
 * is reported before the superclass is created. The BiometricAuthActivity superclass then calls
 * back into onCancel, onFailure, onAttemptsChanged and onStepChanged, and each of these routes its
 * outcome through the handler. These methods also set and clear shared ScreenLockState flags,
 * which SecurityActivityObserver reads when the app stops.
 */
package com.quanerex.android.security.security_preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.ReauthCallback;
import com.quanerex.android.security.security_preferences.api.UpdateLastSessionRepository;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.security.security_preferences.presentation.presenter.ScreenLockPresenter;
import com.quanerex.android.security.security_ui.AlwaysShouldValidateScreenLockActivity;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;
import com.quanerex.android.userbiometric.BiometricAuthActivity;

import java.util.Objects;

public class ScreenLockActivity extends BiometricAuthActivity implements ScreenLockPresenter, ReauthCallback {

    /**
     * Created in onCreate; every callback below reads it, so none may run before onCreate.
     */
    public ScreenLockResultHandler screenLockPresenter;

    /**
     * Returns the UserSessionData parcelled under transaction.information, or null when the
     * intent, its extras or that extra is absent.
     */
    public final UserSessionData getTransactionInformation() {
        UserSessionData result = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();
            if (intent.getParcelableExtra("transaction.information") != null) {
                result = intent.getParcelableExtra("transaction.information");
            }
        }
        return result;
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // Sets noBlock on the user blocker behaviour when this activity has one; without that
        // behaviour nothing changes.
        final UserBlockerBehaviour userBlockerBehaviour = (UserBlockerBehaviour) behaviourCollection.findBehaviour(UserBlockerBehaviour.class);
        if (userBlockerBehaviour != null) {
            userBlockerBehaviour.noBlock = true;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final UserSessionData transactionInformation = getTransactionInformation();

        final RemoteConfig remoteConfig = new RemoteConfig(getApplicationContext());

        final ScreenLockTracker screenLockTracker = new ScreenLockTracker();
        // -1 marks a fresh start. A restored instance reads the time saved in onSaveInstanceState,
        // or 0 if the key is absent, so tracking keeps the original start across recreation.
        final long startTime = savedInstanceState == null ? -1L : savedInstanceState.getLong("time.start", 0L);
        screenLockPresenter = new ScreenLockResultHandler(
                this,
                remoteConfig,
                transactionInformation,
                SecurityPreferencesManager.instance,
                LockTimeTracker.getInstance(),
                screenLockTracker,
                startTime,
                new UpdateLastSessionRepository(this,remoteConfig));
        // Only a restored start time is copied into the tracker; a fresh start leaves the
        // tracker's own value.
        if (startTime != -1L) {
            screenLockTracker.startTime = startTime;
        }

        final UserSessionData sessionData = screenLockPresenter.sessionData;
        // Without transaction info, a placeholder "default" session is built so later code can
        // read sessionData, and result 1000 is reported at once. The skip check below still runs
        // for it.
        if (sessionData == null) {
            screenLockPresenter.trackingFlow = "default";
            screenLockPresenter.sessionData = new UserSessionData("default");
            screenLockPresenter.trackingSubflow = "NO_TRANSACTION_INFORMATION";
            screenLockPresenter.trackInitialOpen();
            screenLockPresenter.handleScreenlockResult(1000);

        } else {
            // The session's userKey becomes the tracking flow. Later code matches it, ignoring
            // case, against "app-screen-lock" for app-lock handling and "security-settings" for
            // the custom fallback.
            screenLockPresenter.trackingFlow = sessionData.userKey;
            Object transactionType = sessionData.extras.get("transaction.type");
            if (transactionType != null) {
                screenLockPresenter.transactionType = transactionType.toString();
            }
            screenLockPresenter.isCustomFallback = "security-settings".equalsIgnoreCase(screenLockPresenter.trackingFlow);
            // onCancel treats a maxAttempts of 0 or less as no limit.
            screenLockPresenter.maxAttempts = screenLockPresenter.sessionData.maxAttempts;
        }

        // Any answer other than "yes" is a reason to skip the check; it is tracked as
        // SHOULD_NOT_VALIDATE and reported as 236.
        final String screenLockReason = shouldRequestReauth(screenLockPresenter.sessionData);
        screenLockPresenter.screenlockReason = screenLockReason;
        if (!"yes".equals(screenLockReason)) {
            screenLockPresenter.trackingSubflow = "SHOULD_NOT_VALIDATE";
            screenLockPresenter.trackInitialOpen();
            screenLockPresenter.handleScreenlockResult(236);
        }

        // The superclass is created last, after the handler exists and the skip decision has been
        // made.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the start time survives recreation.
        outState.putLong("time.start", screenLockPresenter.trackHelper.startTime);
    }

    @Override
    public final void onStart() {
        // Marks the screen lock as started in the shared state before the superclass's own onStart
        // runs.
        ScreenLockState.instance.started = true;
        super.onStart();
    }

    @Override
    public final boolean isBiometricEnabled() {
        return true;
    }

    @Override
    public final void reset() {
        super.reset();
        Objects.requireNonNull(screenLockPresenter);
        // With skipNextCheck set, SecurityActivityObserver does not save a background time on the
        // next app stop; onStepChanged clears it after a successful check.
        ScreenLockState.instance.skipNextCheck = true;
    }

    @Override
    public final boolean canFallback() {
        // Fallback is offered only when the biometric screen shows no title.
        return !((BiometricAuthActivity) screenLockPresenter.presenter).hasTitle();
    }

    @Override
    public final boolean isForcedIntent() {
        return screenLockPresenter.securityPreferences.shouldForceAuthenticate();
    }

    @Override
    public final int getAttempts() {
        return getTransactionInformation() == null ? 0 : getTransactionInformation().attempts;
    }

    @Override
    public final boolean allowsLegacyBiometricPrompt() {
        Objects.requireNonNull(screenLockPresenter.remoteConfig);
        return FeatureFlags.isFlagEnabled("security_preferences_biometric_prompt_legacy", false);
    }
    @Override
    public final boolean isSupported() {
        return screenLockPresenter.remoteConfig.isBiometricPromptEnabled();
    }

    @Override
    public final boolean canAuthenticateStrong() {
        return screenLockPresenter.remoteConfig.isOnlyStrongBiometric();
    }

    @Override
    public final boolean isLocked() {
        Objects.requireNonNull(screenLockPresenter.remoteConfig);
        return FeatureFlags.isFlagEnabled("security_preferences_use_crypto_object", true);
    }

    @Override
    public final void startAuthentication() {
        super.startAuthentication();
        // The superclass's current authStep is recorded as the subflow before the open event is
        // tracked.
        String step = authStep;
        screenLockPresenter.trackingSubflow = step;
        screenLockPresenter.trackInitialOpen();
    }

    @Override
    public final void launchDeviceCredential() {
        super.launchDeviceCredential();
        Objects.requireNonNull(screenLockPresenter);
        // The device credential screen can send the app to the background, so this also sets
        // skipNextCheck to keep that stop from being saved as background time.
        ScreenLockState.instance.skipNextCheck = true;
    }

    @Override
    public final void onCancel() {
        // retryCount only grows when a limit exists, because of the short-circuit. With
        // maxAttempts 3, cancels one and two give counts 1 and 2, and the third reaches 3 and
        // reports 237. A cancel that matches neither branch leaves the screen open.
        final int maxAttempts = screenLockPresenter.maxAttempts;
        if (maxAttempts > 0 && ++screenLockPresenter.retryCount >= maxAttempts) {
            // max attempts reached
            screenLockPresenter.handleScreenlockResult(237);
        } else if (screenLockPresenter.sessionData.attempts != 0
                && screenLockPresenter.sessionData.newAccount
                && !screenLockPresenter.securityPreferences.isAppEnrolled()) {
            // new account without an active app lock
            screenLockPresenter.handleScreenlockResult(238);
        }
    }

    @Override
    public final void onFailure() {
        // Only a locked session reacts. updateSessionTime(false) runs 15 seconds later on the
        // looper of the thread that made the Handler.
        if (screenLockPresenter.isSessionLocked) {
            new Handler().postDelayed(() -> screenLockPresenter.updateSessionTime(false), 15000L);
        }
    }

    @Override
    public final void onAttemptsChanged(int failedAttempts) {
        // The failed-attempt count is passed on as the result code itself.
        screenLockPresenter.handleScreenlockResult(failedAttempts);
    }

    @Override
    public final void onStepChanged(int authType) {
        final ScreenLockResultHandler presenter = screenLockPresenter;
        Objects.requireNonNull(presenter);
        // A success counts only with a logged-in user; otherwise the activity closes with
        // RESULT_CANCELED and no result data.
        final boolean hasSession = AuthenticationManager.getInstance().isLoggedIn();
        boolean updateLockTimes = false;
        if (hasSession) {
            // usedCredential is true only for authType 2. Types 1 and 2 always update the
            // screen-lock count and biometric auto-enrollment. Any other type updates them only in
            // the API 29 case below.
            final boolean usedCredential = authType == 2;
            // Clearing the flag lets the next app stop be recorded again.
            ScreenLockState.instance.skipNextCheck = false;
            String trackingType;
            if (presenter.isCustomFallback) {
                trackingType = presenter.transactionType;
            } else {
                if ("app-screen-lock".equalsIgnoreCase(presenter.trackingFlow)) {
                    // Marking the state as not stopped lets SecurityActivityObserver act on the
                    // next app stop.
                    ScreenLockState.instance.stopped = false;
                }
                trackingType = "default";
            }
            final LockTimeTracker lockTimeTracker = presenter.sessionTimer;
            Objects.requireNonNull(lockTimeTracker);
            // shouldRequestReauth measures the flow-lock window from this time.
            lockTimeTracker.lastValidatedAt = System.currentTimeMillis();
            if (!usedCredential && authType != 1) {
                // On API 29 the app lock may hide the fallback on init, which still counts as validated
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && authType == -1 && "app-screen-lock".equalsIgnoreCase(presenter.trackingFlow)) {
                    Objects.requireNonNull(presenter.remoteConfig);
                    if (FeatureFlags.isFlagEnabled("security_preferences_hide_fallback_ppp_on_init", true)) {
                        updateLockTimes = true;
                    }
                }
                if (updateLockTimes) {
                    presenter.securityPreferences.updateBasicScreenlockCount(usedCredential, presenter.remoteConfig);
                    presenter.securityPreferences.updateBiometricAutoEnrollment(usedCredential, presenter.remoteConfig);
                }
            } else {
                presenter.securityPreferences.updateBasicScreenlockCount(usedCredential, presenter.remoteConfig);
                presenter.securityPreferences.updateBiometricAutoEnrollment(usedCredential, presenter.remoteConfig);
            }
            // The tracked event records the window setting, auth type, title and enrollment state
            // with result success.
            final TrackBuilder builder = presenter.trackHelper.trackValidationEnd(trackingType,
                    presenter.sessionData, presenter.remoteConfig.isTimeWindowEnabled(), true, authType,
                    ((BiometricAuthActivity) presenter.presenter).hasTitle(), presenter.getBiometricEnrollmentStatus(),
                    presenter.trackingSubflow)
                    .withData("result", "success").withData("screenlock_requested", "yes");
            // -1 is Activity.RESULT_OK, sent with the result intent built for this auth type.
            presenter.finishWithResult(-1, presenter.buildResultIntent(true, authType), builder);
        } else {
            ((ScreenLockActivity) presenter.presenter).setResult(Activity.RESULT_CANCELED, null);
            ((ScreenLockActivity) presenter.presenter).finish();
        }
    }

    @Override
    public final void onSuccess() {
    }

    /**
     * Returns "yes" when the check must run, or else a reason. Order: always-validate subclass,
     * custom fallback, app-lock flow, first run, no lock at all, then the window since the last
     * attempt. Example: with the default 35000 ms window and both locks on, an attempt 20000 ms
     * ago gives skip_applock_flowlock_window_time.
     */
    private String shouldRequestReauth(UserSessionData userSessionData) {
        if (this instanceof AlwaysShouldValidateScreenLockActivity) {
            return "yes";
        }

        final boolean isApplockEnrolled = screenLockPresenter.securityPreferences.isAppEnrolled();
        final boolean isFlowlockEnrolled = screenLockPresenter.securityPreferences.isFlowEnrolled();

        if (screenLockPresenter.isCustomFallback) {
            return "yes";
        }

        if ("app-screen-lock".equalsIgnoreCase(screenLockPresenter.trackingFlow)) {
            if (!isApplockEnrolled) {
                return "no_applock_security";
            }
            return "yes";
        }

        // On a first run, an enrolled flow lock may still be skipped inside the flow-lock window
        // since the last validation.
        if (userSessionData.isFirstRun) {
            if (!isFlowlockEnrolled) {
                return "no_flowlock_security";
            }
            if (!userSessionData.locked && screenLockPresenter.remoteConfig.isTimeWindowEnabled()) {
                final LockTimeTracker lockTimeTracker = screenLockPresenter.sessionTimer;
                Objects.requireNonNull(lockTimeTracker);
                // A negative elapsed value, as after a clock change, never skips. For example, a
                // 60000 ms window and a validation 30000 ms ago skip.
                final long elapsed = System.currentTimeMillis() - lockTimeTracker.lastValidatedAt;
                if (elapsed >= 0L && elapsed <= lockTimeTracker.getFlowLockWindowMillis()) {
                    return "skip_flowlock_window_time";
                }
            }
        } else if (!isFlowlockEnrolled && !isApplockEnrolled) {
            return "no_checks_available";
        }

        // This reads the handler's sessionData, the same object onCreate passes in as the
        // parameter.
        if (!screenLockPresenter.sessionData.locked && screenLockPresenter.remoteConfig.isTimeWindowEnabled()) {
            final LockTimeTracker lockTimeTracker = screenLockPresenter.sessionTimer;
            // getTimeSinceAttempt is null while lastAttemptTime is 0, so no attempt yet means no
            // skip here.
            final Long timeSinceAttempt = lockTimeTracker.getTimeSinceAttempt();
            if (timeSinceAttempt != null && timeSinceAttempt >= 0L) {
                final long elapsed = timeSinceAttempt;
                final String userId = lockTimeTracker.getUserId();
                // The per-user window defaults to 35000 ms, and the skip also needs both app and
                // flow lock enrolled.
                if (elapsed <= SecurityPreferences.instance.getLongWithDefault("user.screenlock.window.time.{0}", userId, 35000L)
                        && SecurityPreferencesManager.instance.isAppEnrolled()
                        && SecurityPreferencesManager.instance.isFlowEnrolled()) {
                    return "skip_applock_flowlock_window_time";
                }
            }
        }

        return "yes";
    }
}
