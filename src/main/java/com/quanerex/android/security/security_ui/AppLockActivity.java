/*
 * Shows a lock screen that asks the user to validate their identity, and handles the results of
 * the screens it launches. onCreate builds an AppLockController from the activity and its
 * collaborators. On a fresh start it chooses the texts and visible buttons from the controller's
 * provider and flags, then asks the controller to show the lock. Results come back in
 * onActivityResult by request code. Each result either finishes through finishOrGoHome, switches
 * the screen into lockout mode, or shows the lock again; face-status callbacks go on to
 * startReauthentication, whose result returns under 637. The controller fields checking,
 * retryCount, attemptCount and isLaunching carry state across these steps, along with the
 * ScreenLockState singleton.
 */
package com.quanerex.android.security.security_ui;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.iap.k;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.risk_management.riskmanagement.RMAnomalyManager;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.security_preferences.ScreenLockState;
import com.quanerex.android.security.security_preferences.ScreenLockTracker;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_preferences.ValidationMethod;
import com.quanerex.android.security.security_preferences.api.FaceStatusCallback;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.databinding.ActivityAppLockBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.user_blocker.behaviours.UserBlockerBehaviour;

public class AppLockActivity extends BehaviourActivity implements MvpView, ScreenBlockable, FaceStatusCallback {

    public ActivityAppLockBinding binding;
    public AppLockController presenter;
    /**
     * Built in onCreate from the same provider, tracker and remote config that the controller
     * receives.
     */
    public androidx.browser.customtabs.h customTabsHelper;

    /**
     * Runs before onCreate. It turns on operator support for the shield behaviour and sets
     * ignoreBlock on the user-blocker behaviour. Either behaviour may be absent, which is why each
     * one is null-checked.
     */
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);
        CollaboratorsShieldBehaviour collaboratorsShieldBehaviour =
                (CollaboratorsShieldBehaviour) behaviours.findBehaviour(CollaboratorsShieldBehaviour.class);
        if (collaboratorsShieldBehaviour != null) {
            collaboratorsShieldBehaviour.supportOperators(true);
        }

        UserBlockerBehaviour userBlockerBehaviour = (UserBlockerBehaviour) behaviours.findBehaviour(UserBlockerBehaviour.class);
        if (userBlockerBehaviour != null) {
            userBlockerBehaviour.ignoreBlock = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAppLockBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // The network error layout starts hidden and is shown only by a 999 success result that
        // arrives while the controller reports no connection or loading.
        binding.networkErrorLayout.setVisibility(View.GONE);

        Application applicationContext = this.getApplication();
        // Replaces the static anomaly manager on every creation of this activity, including
        // recreation after rotation.
        RMAnomalyManager.instance = new RMAnomalyManager(applicationContext);

        // Listeners must be bound before the controller is built, because disableInteraction and
        // onActivityResult later remove and rebind these same listeners.
        bindClickListeners();

        final ScreenLockInformationProvider screenLockInformationProvider = new ScreenLockInformationProvider();
        final com.facebook.appevents.ondeviceprocessing.e tracker = new com.facebook.appevents.ondeviceprocessing.e();
        final RemoteConfig remoteConfig = new RemoteConfig(getApplicationContext());
        presenter = new AppLockController(
                this,
                screenLockInformationProvider,
                tracker,
                new ScreenLockTracker(),
                new ProxyHolder(29),
                OperationPreferences.instance,
                new FaceStatusRepository(this),
                remoteConfig);
        tracker.E(screenLockInformationProvider, Boolean.FALSE).send();
        customTabsHelper = new androidx.browser.customtabs.h(screenLockInformationProvider, tracker, remoteConfig);

        // The first-time screen setup runs only on a fresh launch. After a recreation the views
        // keep the state they were restored with.
        if (savedInstanceState == null) {
            final AppLockController controller = presenter;
            // The name is the inverse of isDevicePassword(): it is true when isDevicePassword()
            // returns false.
            final boolean isDeviceWithSecurity = !controller.provider.isDevicePassword();
            // The facial recognition option is offered when FaceTec is enabled on a device without its own lock
            final boolean faceEnabled;
            // The else branch, which always offers face validation, applies when isBiometricOnly()
            // is false, isDevicePassword() is true and face validation is enabled. Otherwise the
            // consecutive-attempt flag (default true), isDevicePassword(), face enablement and
            // isConsecutiveFacetecAllowed() must all hold. Example: biometric-only on, password
            // device, face enabled, consecutive not allowed gives false.
            if (!(!controller.remoteConfig.isBiometricOnly() && !isDeviceWithSecurity && controller.isFaceTecEnabled())) {
                faceEnabled = FeatureFlags.isFlagEnabled("security_preferences_applock_consecutive_facetec", true)
                        && !isDeviceWithSecurity && controller.isFaceTecEnabled()
                        && controller.provider.isConsecutiveFacetecAllowed();
            } else {
                faceEnabled = true;
            }
            controller.faceEnabled = faceEnabled;

            final AppLockActivity activity = controller.activity;
            final boolean hasFingerprint = controller.provider.hasFingerprintSupport();

            activity.binding.lockImageView.setImageResource(R.drawable.security_ui_ic_lock_app);

            // With no fingerprint support the no-fingerprint text wins. Otherwise
            // isDevicePassword() true selects the fingerprint text and false selects the identity
            // text.
            activity.binding.titleTextView.setText(!hasFingerprint
                    ? R.string.security_ui_description_validate_no_fingerprint
                    : !isDeviceWithSecurity
                            ? R.string.security_ui_description_validate_fingerprint
                            : R.string.security_ui_description_validate_identity);

            activity.binding.validateFingerprintButton.setText(activity.getString(!isDeviceWithSecurity
                    ? R.string.security_ui_use_fingerprint
                    : R.string.security_ui_use_cell_phone_security_button));

            // setLockoutMode(false) makes the facial button visible, so the following line must
            // run after it to apply faceEnabled.
            activity.setLockoutMode(false);
            activity.binding.descriptionTextView.setVisibility(View.GONE);
            controller.activity.binding.facialRecognitionButton.setVisibility(controller.faceEnabled ? View.VISIBLE : View.GONE);

            controller.tracker.z(controller.provider, LockoutScenario.APPLOCK_DEFAULT, Boolean.FALSE).send();

            controller.showScreenLock(true);
        }

        // A null email is treated as empty, so the logout section stays hidden unless there is a
        // non-empty email and an internal session.
        String email = presenter.provider.loadEmail();
        if (email == null) {
            email = "";
        }
        boolean isInternal = presenter.provider.session.isInternal();

        if (!email.isEmpty() && isInternal) {
            ((AndesTextView) binding.logoutBinding.emailTextView).setText(email);
            ((AndesTextView) binding.logoutBinding.logoutButton).setOnClickListener(new SwitchClickListener(this, 4));
            binding.logoutContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {}

    /**
     * Index values 0 to 3 go to the four validation buttons, while 4 is used for logout and 5 for
     * the network-error retry. onActivityResult calls this again to restore listeners that
     * disableInteraction cleared.
     */
    public final void bindClickListeners() {
        binding.validateFingerprintButton.setOnClickListener(new SwitchClickListener(this, 0));
        binding.lockoutFingerprintButton.setOnClickListener(new SwitchClickListener(this, 1));
        binding.facialRecognitionButton.setOnClickListener(new SwitchClickListener(this, 2));
        binding.lockoutFacialRecognitionButton.setOnClickListener(new SwitchClickListener(this, 3));
    }

    /**
     * The three ScreenLockState flags are set before super.onStart(), so they are already in place
     * while the superclass start logic runs. finishOrGoHome resets only lockSuppressed.
     */
    @Override
    public final void onStart() {
        ScreenLockState state = ScreenLockState.instance;
        state.stopped = true;
        state.lockSuppressed = true;
        state.started = true;
        super.onStart();
    }

    /**
     * Interrupts the controller's worker thread only if it exists and is still running, so a
     * finished or never-started thread is left alone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLockController presenter = this.presenter;
        Thread workerThread = presenter.workerThread;
        if (workerThread != null && workerThread.isAlive()) {
            presenter.workerThread.interrupt();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLockController presenter = this.presenter;
        // Cleared for every result, so another screen can be launched after any return.
        presenter.isLaunching = false;

        // 999: screen lock validation, 637: reauthentication, 5647: closing flow
        if (999 == requestCode) {

            if (resultCode == RESULT_OK) {
                // A missing intent or a missing extra gives -1, which is passed to
                // ValidationMethod.getByCode as is.
                final int validationMethodCode = (data != null) ? data.getIntExtra("SCREENLOCK_METHOD_USED", -1) : -1;
                presenter.provider.session.validationMethod = ValidationMethod.getByCode(validationMethodCode);
                final String userId = presenter.provider.session.getUserId();
                if (userId != null) {
                    // A successful validation resets this user's consecutive face-validation
                    // counter to 0. The step is skipped when there is no user id.
                    SecurityPreferences.storage.saveLong("user.applock.consecutive.facetec.count.{0}", userId, 0L);
                }

                // Completion waits for connectivity. While the controller reports no connection or
                // loading, the error layout is shown with a retry listener, and the lock state
                // stays uncleared.
                if (!presenter.noConnection && !presenter.loading) {
                    presenter.provider.clearLockState();
                    presenter.checking = true;
                    // With no pending operation the validation is finished and the screen closed.
                    // With one, the controller continues the operation instead.
                    if (!presenter.hasOperationId()) {
                        presenter.finishValidation();
                        presenter.activity.finishOrGoHome();
                    } else {
                        presenter.continueOperation();
                    }
                } else {
                    AppLockActivity activity = presenter.activity;
                    activity.binding.networkErrorLayout.setVisibility(View.VISIBLE);
                    k.K(activity.binding.networkErrorLayout, new SwitchClickListener(activity, 5), null);
                }
            } else {
                // When no flag provider is set, the lockout flag defaults to true. The resolved
                // value is saved either way.
                Context applicationContext = presenter.activity.getApplicationContext();
                FlagProvider flagProvider = FeatureFlags.flagProvider;
                final boolean isBiometricLockoutEnabled;
                if (flagProvider != null) {
                    isBiometricLockoutEnabled = flagProvider.isFlagEnabled(applicationContext,
                            "security_preferences_applock_biometric_lockout", true);
                } else {
                    isBiometricLockoutEnabled = true;
                }
                FeatureFlags.saveFlag("security_preferences_applock_biometric_lockout", isBiometricLockoutEnabled);

                // Lockout handling needs the flag on, isDevicePassword() true and an error-code
                // extra equal to 7. A missing extra never matches, because hasExtra is checked
                // before the value is read.
                if (isBiometricLockoutEnabled && presenter.provider.isDevicePassword() && (data != null && data.hasExtra("SCREENLOCK_ERROR_CODE")) && data.getIntExtra("SCREENLOCK_ERROR_CODE", 0) == 7) {
                    final LockoutScenario scenario;
                    if (presenter.isFaceTecEnabled()) {
                        // With face validation on, only the first lockout starts the timer and
                        // increments retryCount. Later lockouts give the second-attempt scenario
                        // without restarting the timer. Example: first code-7 result has
                        // retryCount 0, so the timer starts and retryCount becomes 1; the next one
                        // takes the else branch.
                        if (presenter.retryCount == 0) {
                            scenario = LockoutScenario.LOCKOUT_FACETEC_FIRST_ATTEMPT;
                            presenter.lockoutTimer.start();
                            presenter.retryCount++;
                        } else {
                            scenario = LockoutScenario.LOCKOUT_FACETEC_SECOND_ATTEMPT;
                        }
                    } else {
                        // Without face validation, every lockout restarts the timer and retryCount
                        // is never touched.
                        scenario = LockoutScenario.LOCKOUT_NO_FACETEC;
                        presenter.lockoutTimer.start();
                    }
                    presenter.tracker.z(presenter.provider, scenario, Boolean.FALSE).send();

                    AppLockActivity activity = presenter.activity;
                    int descriptionRes;
                    // Both face-validation scenarios call setLockoutMode(true) first, so
                    // getActiveButton returns the lockout button. The default case leaves lockout
                    // mode off, so the normal validate button is the one disabled.
                    switch (scenario) {
                        case LOCKOUT_FACETEC_FIRST_ATTEMPT:
                            activity.setLockoutMode(true);
                            descriptionRes = R.string.security_ui_lockout_first_attempt_facetec_description;
                            activity.getActiveButton().setEnabled(false);
                            break;
                        case LOCKOUT_FACETEC_SECOND_ATTEMPT:
                            activity.setLockoutMode(true);
                            descriptionRes = R.string.security_ui_lockout_second_attempt_facetec_description;
                            // On the second attempt only the facial option in the lockout group
                            // stays, because the lockout fingerprint button is hidden.
                            activity.binding.lockoutFingerprintButton.setVisibility(View.GONE);
                            break;
                        default:
                            descriptionRes = R.string.security_ui_lockout_attempt_description;
                            activity.binding.facialRecognitionButton.setVisibility(View.GONE);
                            activity.getActiveButton().setEnabled(false);
                            break;
                    }
                    activity.binding.lockImageView.setImageResource(R.drawable.security_ui_ic_fingerprint_sensor_lockout);
                    activity.binding.titleTextView.setText(R.string.security_ui_lockout_title);
                    activity.binding.descriptionTextView.setVisibility(View.VISIBLE);
                    activity.binding.descriptionTextView.setText(descriptionRes);
                } else if (presenter.retryRequested) {
                    // The flag is reset before the lock is shown again, so one request produces
                    // exactly one retry.
                    presenter.retryRequested = false;
                    presenter.showScreenLock(false);
                } else if (data != null && data.hasExtra("SCREENLOCK_ERROR_CODE") && data.getIntExtra("SCREENLOCK_ERROR_CODE", 0) == 237) {
                    // Error code 237 re-evaluates whether the facial option is visible. Code 238
                    // below shows the lock again instead.
                    presenter.updateFaceTecVisibility();
                } else if (data != null && data.hasExtra("SCREENLOCK_ERROR_CODE") && data.getIntExtra("SCREENLOCK_ERROR_CODE", 0) == 238) {
                    presenter.showScreenLock(false);
                } else if (++presenter.attemptCount == 2) {
                    presenter.attemptCount = 0;
                    presenter.updateFaceTecVisibility();
                }
            }
        } else if (637 == requestCode) {
            // A non-OK reauthentication result is ignored here, so the lock screen stays as it
            // was.
            if (resultCode == RESULT_OK) {
                // The stored operation id and the anomaly are cleared only when an operation was
                // pending. The remaining commit-and-finish steps run for every successful
                // reauthentication.
                if (presenter.hasOperationId()) {
                    presenter.operationRepository.clearReauthOperationId();
                    presenter.provider.clearAnomaly(presenter.activity);
                }
                presenter.provider.session.validationMethod = ValidationMethod.FACETEC.toString();
                presenter.provider.commitValidation();
                presenter.provider.clearLockState();
                presenter.checking = true;
                presenter.finishValidation();
                presenter.activity.finishOrGoHome();
            }
        } else if (5647 == requestCode && resultCode == RESULT_OK) {
            // The validation is finished only if an earlier step set checking. The activity
            // finishes on every OK result under this code.
            if (presenter.checking) {
                presenter.provider.session.validationMethod = ValidationMethod.FACETEC.toString();
                presenter.finishValidation();
            }
            presenter.activity.finish();
        }
        // Runs after every result, restoring the listeners that disableInteraction may have set to
        // null.
        bindClickListeners();
    }

    /**
     * Only the received status is stored in the provider before continuing. The failure and skip
     * callbacks below go straight to reauthentication.
     */
    @Override
    public final void onFaceStatusReceived(final FaceStatus faceStatus) {
        presenter.provider.updateFaceStatusLochOut(faceStatus, "opening_lock_fallback");
        startReauthentication();
    }

    @Override
    public final void onFaceStatusFailed() {
        startReauthentication();
    }

    @Override
    public final void onFaceCheckSkipped() {
        startReauthentication();
    }

    /**
     * When face validation is off, the force-reauth flag (default true when no provider is set)
     * decides whether to continue; if the flag is off, the facial button is hidden and nothing is
     * launched. Reauthentication starts only if the controller allows it, and its result returns
     * under request code 637.
     */
    public final void startReauthentication() {
        AppLockController presenter = this.presenter;
        if (!presenter.isFaceTecEnabled()) {
            Context applicationContext = presenter.activity.getApplicationContext();
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            boolean forceReauth = true;
            if (flagProvider != null) {
                forceReauth = flagProvider.isFlagEnabled(applicationContext, "security_preferences_applock_force_reauth", true);
            }
            FeatureFlags.saveFlag("security_preferences_applock_force_reauth", forceReauth);
            if (!forceReauth) {
                presenter.activity.binding.facialRecognitionButton.setVisibility(View.GONE);
                return;
            }
        }
        if (presenter.reauthAllowed) {
            OperationInformation operationInformation = (OperationInformation) new TaggedDelegate("opening_lock_fallback").value;
            presenter.reauthLauncher.launch(presenter.activity, operationInformation, 637);
        }
    }

    /**
     * lockSuppressed is cleared on both paths. When checking is set, the activity returns
     * RESULT_OK and finishes. Otherwise it stays open and the home screen is brought to the front;
     * if no home activity resolves, the exception is swallowed.
     */
    public final void finishOrGoHome() {
        ScreenLockState.instance.lockSuppressed = false;
        if (presenter.checking) {
            setResult(RESULT_OK);
            finish();
        } else {
            final Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException ignored) {}
        }
    }

    @Override
    public final void onBackPressed() {
        if (presenter.checking) {
            super.onBackPressed();
        }
        finishOrGoHome();
    }

    /**
     * Switches between the lockout group and the two normal buttons, which are always shown or
     * hidden together.
     */
    public final void setLockoutMode(final boolean lockoutEnabled) {
        binding.lockoutGroup.setVisibility(lockoutEnabled ? View.VISIBLE : View.GONE);
        binding.validateFingerprintButton.setVisibility(lockoutEnabled ? View.GONE : View.VISIBLE);
        binding.facialRecognitionButton.setVisibility(lockoutEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * The result depends on the lockout group's current visibility, so it is only meaningful after
     * setLockoutMode has run.
     */
    public final AndesButton getActiveButton() {
        return binding.lockoutGroup.getVisibility() == View.VISIBLE
                ? binding.lockoutFingerprintButton
                : binding.validateFingerprintButton;
    }

    /**
     * Tracks the event, clears isLaunching and shows the lock again. It then removes the two
     * fingerprint listeners, which stay removed until bindClickListeners runs in the next
     * onActivityResult.
     */
    public static void disableInteraction(final AppLockActivity activity) {
        activity.presenter.tracker.A(activity.presenter.provider, Boolean.FALSE).send();
        activity.presenter.isLaunching = false;
        activity.presenter.showScreenLock(false);
        activity.binding.validateFingerprintButton.setOnClickListener(null);
        activity.binding.lockoutFingerprintButton.setOnClickListener(null);
    }

    @Override
    public final void block() {}
}
