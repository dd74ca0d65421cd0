/*
 * Runs device authentication for a screen. It chooses once per activity instance between a forced
 * device-credential confirmation, the androidx BiometricPrompt, a device-credential intent on API
 * 29 without a title, or a fingerprint bottom sheet. It falls back to LockScreenActivity when no
 * fingerprint is available. onCreate builds a mode 0 AuthStateController whose owner, host and
 * listener are this activity, and onStart calls startAuthentication only on the first start of an
 * instance that was not restored. Results come back through onActivityResult and the controller,
 * authStep records the path taken, and subclasses answer the policy questions through the abstract
 * methods.
 */
package com.quanerex.android.userbiometric;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;

import com.tortadex.driver.R;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.userbiometric.interfaces.BiometricEventListener;
import com.quanerex.android.userbiometric.interfaces.BiometricMarker;
import com.quanerex.android.userbiometric.interfaces.BiometricStatusProvider;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Base class to be implemented.
 * Implements the Biometric Engine managed by a Fingerprint scanner, BiometricPrompt or straight to Device's passcode.
 */
public abstract class BiometricAuthActivity extends BehaviourActivity implements
    BiometricStatusProvider, BiometricEventListener, BiometricMarker {

    /**
     * Set after the first onStart, or in onCreate on restore, so a recreated activity does not
     * start a second authentication.
     */
    public boolean hasStarted;
    public AuthStateController controller;
    public com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner security;

    /**
     * BiometricDialog
     */
    public BiometricBottomSheet bottomSheet;
    public BiometricPromptSession biometricPrompt;
    public BiometricManager biometricManager;

    /**
     * Names the last path taken, such as FINGERPRINT_BIOMETRIC_PROMPT; onCreate starts it at
     * UNKNOWN.
     */
    public String authStep;

    /**
     * An Activity launcher for an intent requesting the user to confirm their lock screen credentials
     * (PIN, pattern or password) via {@link android.app.KeyguardManager}
     */
    public void launchDeviceCredential() {
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Without a secure keyguard nothing is started, so no result for request code 42 ever
        // reaches onActivityResult.
        if (km.isKeyguardSecure()) {
            String title = getString(R.string.userbiometrics_core_title_biometrics_text);
            Intent intent = km.createConfirmDeviceCredentialIntent(title, "");
            startActivityForResult(intent, 42);
        }
    }

    /**
     * Starting entry point
     */
    public void startAuthentication() {
        final AuthStateController controller = this.controller;
        final BiometricMarker marker = (BiometricMarker) controller.host;
        // If any of the three checks fails, the else branch at the end reports 236 straight to the
        // listener.
        if (marker != null && ((BiometricAuthActivity) marker).isBiometricEnabled()
            && ((UtilsSecurityService) controller.utilsService).isDeviceSecure()) {
            if (UserBiometricUtils.isFingerPrintAvailable(((UtilsSecurityService) controller.utilsService).context)) {
                final BiometricAuthActivity activity = (BiometricAuthActivity) controller.owner;
                // The branches are tried in order. Example: on API 29, not forced, with
                // getAttempts() returning 0, canAuthenticate() is false and the device credential
                // intent opens (FINGERPRINT_API_29). The same case on API 28 ends in the bottom
                // sheet.
                if (activity.isForcedIntent()) {
                    activity.launchDeviceCredential();
                    activity.authStep = "FORCED_INTENT_AUTHENTICATE";
                } else if (activity.canAuthenticate()) {
                    try {
                        activity.biometricManager = BiometricManager.from(activity);
                    } catch (Exception ignored) {
                        // the manager stays unset and strong authenticators are not requested
                    }
                    String negativeText;
                    if (activity.hasTitle()) {
                        // getAttempts() is used as a string resource id, so hasTitle() also
                        // decides whether the prompt gets a negative button.
                        negativeText = activity.getString(activity.getAttempts());
                    } else {
                        negativeText = "";
                    }
                    final BiometricPromptCallback promptCallback = new BiometricPromptCallback(activity, activity.security);
                    // Prompt callbacks are delivered on the main thread, so listener methods run
                    // on the UI thread.
                    final Executor mainExecutor = ContextCompat.getMainExecutor(activity);
                    final BiometricPrompt prompt = new BiometricPrompt(activity, mainExecutor, promptCallback);
                    final String title = activity.getString(R.string.userbiometrics_core_title_biometrics_text);
                    final boolean hasNegativeButton = activity.hasTitle();
                    final boolean strongRequested = activity.canAuthenticateStrong();
                    boolean useStrong = false;
                    // Strong biometrics are requested only on API 30 or later, when the manager
                    // was obtained and canAuthenticate(15) returns 0, the androidx success code.
                    // Otherwise weak (255) is used.
                    if (strongRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        final BiometricManager manager = activity.biometricManager;
                        if (manager != null && manager.canAuthenticate(15) == 0) {
                            useStrong = true;
                        }
                    }
                    // 15: strong biometrics only, 255: weak biometrics
                    int authenticators = useStrong ? 15 : 255;
                    // Example: with a title and empty text, the text becomes a single space so the
                    // negative-text check below passes. Without a title, 255 becomes 255 | 0x8000
                    // = 33023 and the negative text is dropped.
                    if (hasNegativeButton) {
                        if (TextUtils.isEmpty(negativeText)) {
                            negativeText = " ";
                        }
                    } else {
                        // without a negative button the device credential is allowed as a fallback
                        authenticators |= 0x8000;
                        negativeText = null;
                    }
                    // Each failed check here and below throws IllegalArgumentException out of
                    // startAuthentication, so no prompt is built or shown.
                    if (TextUtils.isEmpty(title)) {
                        throw new IllegalArgumentException("Title must be set and non-empty.");
                    }
                    // Example: strong with device credential is 15 | 0x8000 = 32783, accepted only
                    // on API 30 or later, and the message names the combination.
                    if (!isSupportedCombination(authenticators)) {
                        throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ")
                            .append(Build.VERSION.SDK_INT).append(": ")
                            .append(authenticators != 15
                                ? authenticators != 255
                                ? authenticators != 32768
                                ? authenticators != 32783
                                ? authenticators != 33023 ? String.valueOf(authenticators) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                                : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
                                : "DEVICE_CREDENTIAL"
                                : "BIOMETRIC_WEAK"
                                : "BIOMETRIC_STRONG").toString());
                    }
                    // Example: 33023 & 0x8000 is non-zero, so device credential is allowed and the
                    // negative text must be null; 255 lacks that bit and needs the text.
                    final boolean deviceCredentialAllowed = authenticators != 0 && (authenticators & 0x8000) != 0;
                    if (TextUtils.isEmpty(negativeText) && !deviceCredentialAllowed) {
                        throw new IllegalArgumentException("Negative text must be set and non-empty.");
                    }
                    if (!TextUtils.isEmpty(negativeText) && deviceCredentialAllowed) {
                        throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
                    }
                    final BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title).setConfirmationRequired(false).setAllowedAuthenticators(authenticators);
                    // Null only when device credential is allowed, because the check above rejects
                    // a negative button together with device credential.
                    if (negativeText != null) {
                        promptBuilder.setNegativeButtonText(negativeText);
                    }
                    final BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
                    final CryptoUtils cryptoUtils = CryptoUtils.getInstance();
                    final BiometricPromptSession wrapper = new BiometricPromptSession(prompt, promptInfo, promptCallback, cryptoUtils);
                    activity.biometricPrompt = wrapper;
                    // only one prompt may be shown at a time
                    if (!BiometricPromptSession.showing) {
                        try {
                            final BiometricPrompt authPrompt = wrapper.prompt;
                            final BiometricPrompt.PromptInfo info = wrapper.promptInfo;
                            Objects.requireNonNull(authPrompt);
                            if (info == null) {
                                throw new IllegalArgumentException("PromptInfo cannot be null.");
                            }
                            authPrompt.authenticate(info);
                            // Set only after authenticate() returns; cancelAuthentication and the
                            // callback's error and success handlers clear it.
                            BiometricPromptSession.showing = true;
                        } catch (NullPointerException exception) {
                            // A null prompt goes through the callback's error path as code 5,
                            // which maps to result 0 and releases the callback's listener.
                            wrapper.callback.onAuthenticationError(5, "");
                        }
                    }
                    activity.authStep = "FINGERPRINT_BIOMETRIC_PROMPT";
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !activity.hasTitle()) {
                    activity.launchDeviceCredential();
                    activity.authStep = "FINGERPRINT_API_29";
                } else {
                    final CancellationSignal cancellationSignal = new CancellationSignal();
                    final FingerprintCallback fingerprintCallback = new FingerprintCallback(activity.security);
                    // A second, mode 1 controller links the FingerprintCallback to the sheet, and
                    // the sheet gets this activity's controller as its listener. Events thus pass
                    // from callback to dialog controller, to sheet, to activity controller.
                    final AuthStateController dialogFlow = new AuthStateController(cancellationSignal, activity.security,
                        CryptoUtils.getInstance(), fingerprintCallback);
                    (activity.bottomSheet = new BiometricBottomSheet(activity, activity.controller, activity.hasTitle(),
                        cancellationSignal, dialogFlow)).show();
                    // Set just after show(); the sheet's click path without a fallback button
                    // needs it to cancel and open the lock screen.
                    activity.bottomSheet.controller = controller;
                    activity.authStep = "FINGERPRINT_BIOMETRIC_DIALOG";
                }
            } else {
                // The biometric rules hold but no fingerprint is available, so the lock screen
                // opens with request code 4242.
                controller.launchLockScreen();
            }
        } else {
            // Unlike a 236 arriving through onAttemptsChanged, this result goes straight to the
            // listener and never offers the lock screen.
            controller.security.trackBiometricFailure("none", 236, "INVALID_RULES").send();
            controller.notifyError(236);
        }
    }

    /**
     * The authenticator combinations that BiometricPrompt takes on this API level: device
     * credential alone, or with strong biometrics, only from API 30.
     */
    private static boolean isSupportedCombination(final int authenticators) {
        // Example: 33023 passes on any API; 32768 and 32783 pass only from API 30; any other
        // non-zero value fails.
        switch (authenticators) {
            case 15:
            case 255:
            case 33023:
                return true;
            case 32768:
            case 32783:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            default:
                return authenticators == 0;
        }
    }

    @Override
    public void reset() {
        startActivityForResult(new Intent(this, LockScreenActivity.class), 4242);
        this.authStep = "PPP_LOCK_SCREEN";
    }

    /**
     * Whether the BiometricPrompt can be used on this device.
     *
     * @return true if so.
     */
    public final boolean canAuthenticate() {
        // owner is this activity in the mode 0 controller. Example: API 29 with getAttempts()
        // returning 0 fails all version checks and, with allowsLegacyBiometricPrompt() false by
        // default, returns false.
        final BiometricStatusProvider provider = (BiometricStatusProvider) controller.owner;
        if (provider.isSupported()) {
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk == Build.VERSION_CODES.P && ((BiometricAuthActivity) provider).hasTitle()) {
                return true;
            }
            if (sdk == Build.VERSION_CODES.Q && ((BiometricAuthActivity) provider).hasTitle()) {
                return true;
            }
            if (sdk >= Build.VERSION_CODES.R) {
                return true;
            }
        }
        // Reached when the checks above fail; true only below API 28 and only if a subclass allows
        // the legacy prompt.
        return provider.allowsLegacyBiometricPrompt() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.userbiometrics_core_slide_in, R.anim.userbiometrics_core_slide_out);
        authStep = "UNKNOWN";
        security = new com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner(7);
        // Keeps a controller already set on this instance; otherwise this activity becomes owner,
        // host and listener.
        if (controller == null) {
            controller = new AuthStateController(this, this, this, new UtilsSecurityService(this), security);
        }
        // A restored instance skips the automatic start in onStart.
        if (savedInstanceState != null) {
            hasStarted = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!hasStarted) {
            startAuthentication();
        }
        hasStarted = true;
    }

    public final void cancelAuthentication() {
        // When a prompt session exists and the prompt path is usable, the prompt is cancelled and
        // the shared showing flag cleared. Otherwise an open bottom sheet is dismissed, which also
        // cancels its fingerprint scan.
        if (biometricPrompt != null && canAuthenticate()) {
            final BiometricPrompt biometricAuth = biometricPrompt.prompt;
            if (null != biometricAuth) {
                biometricAuth.cancelAuthentication();
                BiometricPromptSession.showing = false;
            }
        } else {
            if (bottomSheet != null && bottomSheet.isShowing()) {
                final BiometricBottomSheet dialog = bottomSheet;
                dialog.dismissSafely();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final AuthStateController controller = this.controller;
        Objects.requireNonNull(controller);
        // 42 is the device credential request and 4242 the lock screen. Example: RESULT_OK from
        // the lock screen sends step 1, and from the device credential step -1. Any other result
        // code goes to onAttemptsChanged and is reported.
        if (requestCode == 42 || requestCode == 4242) {
            if (resultCode == RESULT_OK) {
                controller.onStepChanged(requestCode == 4242 ? 1 : -1);
            } else {
                controller.onAttemptsChanged(resultCode);
                controller.security.trackBiometricFailure("basic_screenlock", resultCode, "PPP_LOCK_SCREEN").send();
            }
        }
    }

    @Override
    public void onDestroy() {
        cancelAuthentication();
        final AuthStateController controller = this.controller;
        // Cleared after cancelling, so late events reaching the controller find no host or
        // listener; lockout results then end in notifyError, which does nothing.
        controller.host = null;
        controller.fallbackListener = null;
        super.onDestroy();
    }

    @Override
    public void onBehavioursCreated(final BehaviourCollection behaviours) {
        super.onBehavioursCreated(behaviours);
        final CollaboratorsShieldBehaviour collaboratorsShieldBehaviour =
            (CollaboratorsShieldBehaviour) behaviours.findBehaviour(CollaboratorsShieldBehaviour.class);
        if (collaboratorsShieldBehaviour != null) {
            collaboratorsShieldBehaviour.supportOperators(true);
        }
    }

    /**
     * Default false, which keeps canAuthenticate() from returning true below API 28.
     */
    @Override
    public boolean allowsLegacyBiometricPrompt() {
        return false;
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    /**
     * Whether the BiometricPrompt may be used; screens that read it from their remote settings
     * answer for themselves.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Whether the fingerprint scan asks for a crypto object.
     */
    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isFingerprintEnrolled() {
        return UserBiometricUtils.isFingerPrintAvailable(this);
    }

    @Override
    public void onCancel() {
    }

    /**
     * True when getAttempts() returns a non-zero resource id, which supplies the prompt's negative
     * button text and the sheet's button label.
     */
    public final boolean hasTitle() {
        return getAttempts() != 0;
    }

    @Override
    public abstract int getAttempts();

    public abstract boolean isBiometricEnabled();

    public abstract boolean isForcedIntent();

    /**
     * Consulted only for lockout results 7 and 236: true opens the lock screen instead of passing
     * the result to the listener.
     */
    public abstract boolean canFallback();

    /**
     * Honoured only on API 30 or later and only when the BiometricManager reports strong
     * biometrics usable.
     */
    public abstract boolean canAuthenticateStrong();
}
