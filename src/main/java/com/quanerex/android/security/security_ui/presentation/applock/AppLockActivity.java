/*
 * Lock screen that must be passed before the app can be used again. onCreate builds the view
 * binding, a presenter and its helpers, and the activity then forwards biometric callbacks, button
 * clicks and activity results to that presenter. The presenter holds the shared state: session
 * options, retry counts, the hasPendingReauth flag and the isCancelled flag. Clicks go through
 * AppLockClickListener and step or attempt callbacks go through AppLockResultRunnable, each chosen
 * by an action number. Face-status outcomes lead to requestReauth, which may start an external
 * reauth under request code 637 that returns through onActivityResult. Leaving the screen either
 * returns RESULT_OK once a validation has set hasPendingReauth, or sends the user to the home
 * screen.
 */
package com.quanerex.android.security.security_ui.presentation.applock;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.risk_management.riskmanagement.RMAnomalyManager;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ScreenLockTracker;
import com.quanerex.android.security.security_preferences.UserSessionData;
import com.quanerex.android.security.security_preferences.ValidationMethod;
import com.quanerex.android.security.security_preferences.api.FaceStatusCallback;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.ReauthCallback;
import com.quanerex.android.security.security_preferences.api.UpdateLastSessionRepository;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.ScreenBlockable;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.databinding.ActivityAppLockBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;
import com.quanerex.android.userbiometric.BiometricAuthActivity;

import java.util.Objects;

/**
 * Activity that displays the Applock view.
 */
public class AppLockActivity extends BiometricAuthActivity
    implements MvpView, ScreenBlockable, FaceStatusCallback, ReauthCallback {

    public static final int DEFAULT_CODE = 0;

    /**
     * Inflated in onCreate; all view access here, in the listeners and in the runnables goes
     * through it, so it is null before onCreate.
     */
    public ActivityAppLockBinding binding;
    /**
     * Created in onCreate; the listener and runnable classes read and write its fields directly,
     * and nearly every override below dereferences it, so none of them may run before onCreate.
     */
    public AppLockPresenter presenter;
    /**
     * Built in onCreate from the lock info provider, tracker and remote config; only the logout
     * button's click handler (action 4) uses it.
     */
    public androidx.browser.customtabs.h customTabs;

    @Override
    public final boolean allowsLegacyBiometricPrompt() {
        // requireNonNull only asserts that the presenter's remoteConfig exists; the flag itself is
        // read through the static FeatureFlags call, defaulting to false.
        Objects.requireNonNull(presenter.remoteConfig);
        return FeatureFlags.isFlagEnabled("security_preferences_biometric_prompt_legacy", false);
    }

    @Override
    public final void onFaceStatusReceived(final FaceStatus status) {
        // The status is saved under "opening_lock_fallback", the same operation name that
        // requestReauth passes to the reauth it starts.
        presenter.lockInfoProvider.saveFaceStatus(status, "opening_lock_fallback");
        requestReauth();
    }

    @Override
    public final int getAttempts() {
        // Yields 0 while the presenter has no session options yet.
        final UserSessionData options = presenter.screenLockOptions;
        return options != null ? options.attempts : 0;
    }

    @Override
    public final boolean isLocked() {
        Objects.requireNonNull(presenter.remoteConfig);
        // Answers only from the "security_preferences_use_crypto_object" remote flag, true when
        // unset; no other lock state is consulted.
        return FeatureFlags.isFlagEnabled("security_preferences_use_crypto_object", true);
    }

    @Override
    public final boolean isForcedIntent() {
        return presenter.lockInfoProvider.securityPreferences.shouldForceAuthenticate();
    }

    @Override
    public final boolean isSupported() {
        return presenter.remoteConfig.isBiometricPromptEnabled();
    }

    @Override
    public final void startAuthentication() {
        super.startAuthentication();
        final AppLockPresenter appLockPresenter = presenter;
        // lastUpdateTime is -1 only when onCreate had no saved state; a recreated activity passes
        // the saved "time.start" value instead, so it skips this validation-start event.
        if (appLockPresenter.lastUpdateTime == -1L) {
            final ScreenLockTracker tracker = appLockPresenter.securityPreferences;
            final AppLockActivity activity = appLockPresenter.activity;
            tracker.trackValidationStart("app-screen-lock", activity.authStep,
                    activity.getApplicationContext()).send();
        }
    }

    @Override
    public final boolean canAuthenticateStrong() {
        return presenter.remoteConfig.isOnlyStrongBiometric();
    }

    /**
     * Gets the primary button which depends if it is a lockout or another scenario.
     */
    public final AndesButton getPrimaryButton() {
        // Example: after a first FaceTec lockout, setLockoutVisible(true) makes lockoutGroup
        // visible, so this returns the lockout fingerprint button, and AppLockResultRunnable
        // disables it.
        return binding.lockoutGroup.getVisibility() == View.VISIBLE
            ? binding.lockoutFingerprintButton
            : binding.validateFingerprintButton;

    }

    @Override
    public final void onActivityResult(
        final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final AppLockPresenter appLockPresenter = presenter;
        // Result of the reauth started in requestReauth with this request code.
        if (637 == requestCode) {
            // A non-OK reauth result changes nothing except the button rebinding below.
            if (resultCode == Activity.RESULT_OK) {
                // A successful reauth first resets a pending session id and clears the anomaly. It
                // then records FaceTec as the method, resets failed attempts and saves the
                // success. hasPendingReauth is set before finishWithResult so that it returns
                // RESULT_OK instead of opening the home screen.
                if (appLockPresenter.hasSessionId()) {
                    appLockPresenter.sessionIdProvider.reset();
                    appLockPresenter.lockInfoProvider.clearAnomaly(appLockPresenter.activity);
                }
                final ScreenLockInformationProvider lockInfoProvider = appLockPresenter.lockInfoProvider;
                lockInfoProvider.securityPreferences.validationMethod = ValidationMethod.FACETEC.toString();
                appLockPresenter.lockInfoProvider.resetFailedAttempts();
                appLockPresenter.lockInfoProvider.saveSuccessfulValidation();
                appLockPresenter.hasPendingReauth = true;
                appLockPresenter.resetSecurityFlags();
                appLockPresenter.activity.finishWithResult();
            }
        } else if (5647 == requestCode && resultCode == Activity.RESULT_OK) {
            if (appLockPresenter.hasPendingReauth) {
                final ScreenLockInformationProvider lockInfoProvider = appLockPresenter.lockInfoProvider;
                lockInfoProvider.securityPreferences.validationMethod = ValidationMethod.FACETEC.toString();
                appLockPresenter.resetSecurityFlags();
            }
            appLockPresenter.activity.finish();
        }
        // Listeners are reattached after every result because onFallbackSelected nulls both
        // fingerprint listeners.
        bindClickListeners();
    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs only when a validation has already succeeded. Otherwise
        // finishWithResult sends the user home and this activity stays, so back never simply
        // closes the lock.
        if (presenter.hasPendingReauth) {
            super.onBackPressed();
        }
        finishWithResult();
    }

    @Override
    public final void onBehavioursCreated(final BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);

        // Each behaviour is adjusted only if the collection contains it: the collaborators shield
        // supports operators and the user blocker ignores blocks.
        final CollaboratorsShieldBehaviour collaboratorsShield =
            (CollaboratorsShieldBehaviour) behaviours.findBehaviour(CollaboratorsShieldBehaviour.class);
        if (collaboratorsShield != null) {
            collaboratorsShield.supportOperators(true);
        }

        final UserBlockerBehaviour userBlocker =
            (UserBlockerBehaviour) behaviours.findBehaviour(UserBlockerBehaviour.class);
        if (userBlocker != null) {
            userBlocker.ignoreBlock = true;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppLockBinding.inflate(getLayoutInflater());

        setContentView(binding.rootView);

        // Hidden at start. AppLockResultRunnable shows it again when a successful validation
        // arrives while the presenter is finished or locked.
        binding.networkErrorLayout.setVisibility(View.GONE);

        Application application = getApplication();
        LandingUtils.checkParameterNotNull(application, "applicationContext");
        // The risk manager singleton is replaced on each creation. BiometricAnomalyRunnable throws
        // if RMAnomalyManager.instance is null, so this must run before any anomaly check.
        RMAnomalyManager.instance = new RMAnomalyManager(application);

        // Safe to bind before the presenter exists, because the listeners read activity.presenter
        // only when clicked.
        bindClickListeners();

        final ScreenLockInformationProvider lockInfoProvider = new ScreenLockInformationProvider();
        final SecurityUiTracker ppmlWrapper = new SecurityUiTracker();
        final RemoteConfig remoteConfig = new RemoteConfig(getApplicationContext());
        // -1 marks a fresh start. On recreation the saved "time.start" value is used, or 0 if the
        // key is absent.
        final long updatedTime =
            savedInstanceState == null ? -1L : savedInstanceState.getLong("time.start", 0L);
        presenter = new AppLockPresenter(
            this,
            lockInfoProvider,
            ppmlWrapper,
            new ScreenLockTracker(),
            new ReauthProvider(),
            OperationPreferences.INSTANCE,
            new FaceStatusRepository(this),
            new UpdateLastSessionRepository(this, remoteConfig),
            remoteConfig,
            updatedTime);
        ppmlWrapper
            .E(lockInfoProvider, Boolean.TRUE)
            .send();

        customTabs = new androidx.browser.customtabs.h(
            lockInfoProvider,
            ppmlWrapper,
            remoteConfig
        );

        // A fresh start registers a global-layout listener on the root view. A recreated activity
        // instead calls configureFallback(false) on the presenter right away.
        if (savedInstanceState == null) {
            binding.rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new androidx.appcompat.view.menu.f(this, 6));
        } else {
            presenter.configureFallback(false);
        }

        String mLogoutTitle = presenter.lockInfoProvider.getScreenlockLogoutTitle();
        // A null title is treated as empty, which keeps the logout block hidden.
        if (mLogoutTitle == null) {
            mLogoutTitle = "";
        }
        final boolean needsLogout = presenter.lockInfoProvider.securityPreferences.isLogoutEnabled();
        // The logout block needs both a non-empty title and logout enabled in the security
        // preferences; its primary button uses click action 4.
        if (!mLogoutTitle.isEmpty() && needsLogout) {
            binding.logoutContent.title
                .setText(mLogoutTitle);
            binding.logoutContent.primaryButton
                .setOnClickListener(new AppLockClickListener(this, 4));
            binding.logoutContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final AppLockPresenter appLockPresenter = presenter;
        // An authThread that is still alive is interrupted on destroy; a null or finished thread
        // is left alone.
        final Thread sessionThread = appLockPresenter.authThread;
        if (sessionThread != null && sessionThread.isAlive()) {
            appLockPresenter.authThread.interrupt();
        }
    }

    @Override
    public final void onStart() {
        // The shared ScreenLockState singleton is marked started, stopped and lock-suppressed
        // before super.onStart runs; finishWithResult is where lockSuppressed is cleared again.
        final ScreenLockState state = ScreenLockState.instance;
        state.stopped = true;
        state.lockSuppressed = true;
        state.started = true;
        hasStarted = true;
        super.onStart();
    }

    /**
     * Starts reauth.
     */
    public final void requestReauth() {
        final AppLockPresenter appLockPresenter = presenter;
        // Reauth can proceed only if FaceTec app lock is enabled or the force-reauth flag (default
        // true) is on. Otherwise the face button is hidden and nothing is launched.
        if (!appLockPresenter.isFaceTecApplockEnabled()) {
            Objects.requireNonNull(appLockPresenter.remoteConfig);
            if (!FeatureFlags.isFlagEnabled("security_preferences_applock_force_reauth", true)) {
                appLockPresenter.activity.binding.facialRecognitionButton.setVisibility(View.GONE);
                return;
            }
        }
        // isCancelled is also required; the face-recognition click actions 2 and 3 set it before
        // checking face status. The reauth result returns under code 637.
        if (appLockPresenter.isCancelled) {
            final OperationInformation operationInformation =
                new OperationInformation("opening_lock_fallback");
            appLockPresenter.siteProvider.startReauth(appLockPresenter.activity, operationInformation, 637);
        }
    }

    @Override
    public final void onFailure() {
        final AppLockPresenter appLockPresenter = presenter;
        // Every failure is registered. The retry counter is pre-incremented only while face auth
        // should be shown, so the second failure in that state cancels biometric auth and starts
        // presenter processing.
        appLockPresenter.lockInfoProvider.registerFailedAttempt();
        if (appLockPresenter.shouldShowFaceAuth() && ++appLockPresenter.retryCount == 2) {
            appLockPresenter.activity.cancelAuthentication();
            appLockPresenter.startProcessing();
        }
        // Requires screenLockOptions to be set, unlike getAttempts. The prompt restarts only when
        // attempts are nonzero, the session is trusted, biometrics are not locked and the
        // biometric prompt is enabled.
        final UserSessionData options = appLockPresenter.screenLockOptions;
        if (options.attempts != 0 && options.trusted
            && !appLockPresenter.lockInfoProvider.isBiometricLocked()) {
            final AppLockActivity activity = appLockPresenter.activity;
            if (activity.presenter.remoteConfig.isBiometricPromptEnabled()) {
                activity.cancelAuthentication();
                activity.startAuthentication();
            }
        }
    }

    /**
     * Handler for fingerprint click actions 0 and 1. It tracks the selection, clears
     * shieldDisplayed and restarts presenter authentication. It then detaches both fingerprint
     * listeners, so further taps do nothing until bindClickListeners runs again.
     */
    public final void onFallbackSelected() {
        final AppLockPresenter appLockPresenter = presenter;
        appLockPresenter.eventTracker
            .A(appLockPresenter.lockInfoProvider, Boolean.TRUE)
            .send();
        final AppLockPresenter appLockPresenter2 = presenter;
        appLockPresenter2.shieldDisplayed = false;
        appLockPresenter2.startAuthentication(false);

        binding.validateFingerprintButton.setOnClickListener(null);
        binding.lockoutFingerprintButton.setOnClickListener(null);
    }

    public final void finishWithResult() {
        // lockSuppressed is cleared in both branches.
        ScreenLockState.instance.lockSuppressed = false;
        // After a successful validation the caller gets RESULT_OK and the activity finishes.
        // Otherwise the home screen opens in a new task while this activity stays, and a missing
        // home activity is silently ignored.
        if (presenter.hasPendingReauth) {
            setResult(RESULT_OK);
            finish();
        } else {
            final Intent startHomescreen = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(startHomescreen);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public final void setLockoutVisible(final boolean lockout) {
        // lockoutGroup is always the opposite of the validate and face buttons: true shows the
        // group and hides both buttons, false does the reverse.
        final int visibility = lockout ? View.GONE : View.VISIBLE;
        binding.lockoutGroup.setVisibility(lockout ? View.VISIBLE : View.GONE);
        binding.validateFingerprintButton.setVisibility(visibility);
        binding.facialRecognitionButton.setVisibility(visibility);
    }

    public final void bindClickListeners() {

        // Action numbers select AppLockClickListener cases: 0 and 1 choose the fallback, 2 and 3
        // check face status.
        binding.validateFingerprintButton.setOnClickListener(new AppLockClickListener(this, 0));
        binding.lockoutFingerprintButton.setOnClickListener(new AppLockClickListener(this, 1));
        binding.facialRecognitionButton.setOnClickListener(new AppLockClickListener(this, 2));
        binding.lockoutFacialRecognitionButton.setOnClickListener(new AppLockClickListener(this, 3));
    }

    @Override
    public final void onCancel() {
        final AppLockPresenter appLockPresenter = presenter;
        // Only when a session refresh is pending, presenter.onSessionUpdated(false) runs 15
        // seconds later on this thread's looper, through BiometricAnomalyRunnable action 0.
        if (appLockPresenter.sessionRefreshPending) {
            new Handler().postDelayed(new BiometricAnomalyRunnable(appLockPresenter, 0), 15000L);
        }
    }

    @Override
    public final void onSuccess() {
        //nothing to execute on success
    }

    @Override
    public final void onAttemptsChanged(final int attempts) {
        // Attempt changes go to AppLockResultRunnable's failure branch (any action but 0) on the
        // UI thread, with the attempt value as its result code.
        runOnUiThread(new AppLockResultRunnable(this, attempts, 1));
    }

    @Override
    public final void onStepChanged(final int step) {
        // Step changes use action 0, the success branch, with the step as the result code.
        runOnUiThread(new AppLockResultRunnable(this, step, 0));
    }

    @Override
    public final void onFaceCheckSkipped() {
        // Face status success, skip and failure all end in requestReauth, so a skipped or failed
        // face lookup still tries reauth.
        requestReauth();
    }

    @Override
    public final boolean canFallback() {
        return false;
    }

    @Override
    public final boolean isBiometricEnabled() {
        return true;
    }

    @Override
    public final void block() {
        //Not blocked.
    }

    @Override
    public final void onFaceStatusFailed() {
        requestReauth();
    }
}
