/*
 * Backs two screens through one class, with the mode fixed by the constructor used. Mode 0 serves
 * the recommendations screen and only sends a view event describing enrollment, OS lock status and
 * the scenario. Mode 1 serves the no-security blocker: start either calls runFaceCheck or goes to
 * completeFlow, which opens the reauth shield or fills the blocker's image, texts and buttons and
 * tracks it. Code that runs in mode 1 casts hostActivity to SecurityBlockerNoSecurityActivity,
 * which only the mode 1 constructor supplies.
 */
package com.quanerex.android.security.security_ui.presentation.recommendation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.NoSecurityClickListener;
import com.quanerex.android.security.security_ui.securityblocker.ScreenLockOnboardingBlocker;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerActivity;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerNoSecurityActivity;
import com.quanerex.android.userbiometric.UserBiometricUtils;

import java.util.Objects;

public final class RecommendationsPppPresenter extends ScreenLockOnboardingBlocker {
    public final SecurityBlockerActivity hostActivity;
    /**
     * 0 or 1 from the constructor; completeFlow treats any non-zero value as mode 1, while start
     * treats any value other than 1 as mode 0.
     */
    public final int mode;
    /**
     * Holds a scenario String in mode 0 and a ReauthProvider in mode 1, hence the Object type;
     * only mode 0 reads it, casting to String.
     */
    public final Object scenery;

    /**
     * Mode 0 sends one view event and changes no UI. Mode 1 either opens the reauth shield or
     * marks the blocker shown, fills one of three layouts and sends a blocker view event under
     * flowName.
     */
    @Override
    public final void completeFlow() {
        String str;
        int i = 1;
        int i2 = this.mode;
        switch (i2) {
            case 0:
                SecurityUiTracker tracker = this.tracker;
                ScreenLockInformationProvider screenLockInformationProvider = this.provider;
                String str2 = (String) this.scenery;
                Objects.requireNonNull(tracker);
                boolean isSupported = screenLockInformationProvider.hasBiometrics();
                boolean isFaceEnrolled = screenLockInformationProvider.isFaceTecAvailable();
                // enrollment_status is 'enabled' when biometrics or face check is present; e.g.
                // biometrics false and face check true still leaves i at 1.
                if (!isSupported && !isFaceEnrolled) {
                    i = 0;
                }
                boolean hasBiometrics = screenLockInformationProvider.hasBiometrics();
                boolean hasBasicScreenLock = screenLockInformationProvider.hasDeviceScreenLock();
                long elapsedSeconds = (System.currentTimeMillis() - screenLockInformationProvider.lockTimeTracker.lastValidatedAt) / 1000;
                TrackBuilder trackView = Melidata2.trackView("/screenlock/recommendation");
                trackView.withData("enrollment_status", i != 0 ? "enabled" : "disabled");
                // os_status prefers 'biometrics' over 'basic_screenlock' and is 'none' only when
                // neither is reported.
                if (hasBiometrics) {
                    str = "biometrics";
                } else if (hasBasicScreenLock) {
                    str = "basic_screenlock";
                } else {
                    str = "none";
                }
                trackView.withData("os_status", str);
                trackView.withData("scenario", str2);
                trackView.send();
                return;
            default:
                // This shortcut returns before any tracking or layout work, so flowName keeps what
                // start set.
                if (shouldShowPreOnboarding() && this.provider.isFaceTecAvailable()) {
                    ((SecurityBlockerNoSecurityActivity) this.hostActivity).launchReauthShield();
                    return;
                }
                // The skip click is tracked only while the static reauthShieldActive flag on
                // SecurityBlockerActivity is false.
                if (!SecurityBlockerActivity.reauthShieldActive) {
                    trackSkipClick();
                }
                // Any screenLockType other than 12 gets one of the two no-security layouts; 12
                // falls through to the enrollment layout below.
                if (this.screenLockType != 12) {
                    markBlockerShown(true);
                    Objects.requireNonNull(this.remoteConfig);
                    // Read before the branch but used only when the provider reports PPP; it needs
                    // the remote flag on and the user not regulated.
                    boolean dismissible = FeatureFlags.isFlagEnabled("security_preferences_onboarding_no_regulation_dismiss", false) && !this.provider.isRegulated();
                    // In this layout the description is hidden unless the face button would show,
                    // and flowName becomes 'no_biometric_security'.
                    if (this.provider.hasNoPpp()) {
                        boolean shouldShowFaceButton = shouldShowFaceButton();
                        SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity = (SecurityBlockerNoSecurityActivity) this.hostActivity;
                        ((AppCompatImageView) securityBlockerNoSecurityActivity.binding.image).setImageResource(R.drawable.security_ui_ic_blocker);
                        ((AppCompatImageView) securityBlockerNoSecurityActivity.binding.image).setVisibility(View.VISIBLE);
                        ((AndesTextView) securityBlockerNoSecurityActivity.binding.title).setText(R.string.security_ui_onboarding_without_title);
                        AndesTextView andesTextView = (AndesTextView) securityBlockerNoSecurityActivity.binding.description;
                        andesTextView.setVisibility(!shouldShowFaceButton ? View.GONE : View.VISIBLE);
                        ((AndesTextView) securityBlockerNoSecurityActivity.binding.description).setText(R.string.security_ui_onboarding_without_description_no_ppp);
                        securityBlockerNoSecurityActivity.setPrimaryButton(securityBlockerNoSecurityActivity.isRetryFlow(), securityBlockerNoSecurityActivity.getString(R.string.security_ui_onboarding_without_button));
                        securityBlockerNoSecurityActivity.screenBlockable.apply();
                        this.flowName = "no_biometric_security";
                    } else {
                        SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity2 = (SecurityBlockerNoSecurityActivity) this.hostActivity;
                        // When dismissible, the close button is shown,
                        // screenBlockable.closeEnabled is set and a click listener built with 4 is
                        // attached; otherwise the close button keeps its layout visibility.
                        if (dismissible) {
                            ((ImageView) securityBlockerNoSecurityActivity2.binding.closeButton).setVisibility(View.VISIBLE);
                            securityBlockerNoSecurityActivity2.screenBlockable.closeEnabled = true;
                            ((ImageView) securityBlockerNoSecurityActivity2.binding.closeButton).setOnClickListener(new NoSecurityClickListener(securityBlockerNoSecurityActivity2, 4));
                        }
                        // Two strings joined by a blank line: 'X' and 'Y' give 'X\n\nY'.
                        String format = String.format("%s\n\n%s", securityBlockerNoSecurityActivity2.getString(R.string.security_ui_new_device_without_security_description_1), securityBlockerNoSecurityActivity2.getString(R.string.security_ui_new_device_without_security_description_2));
                        ((AppCompatImageView) securityBlockerNoSecurityActivity2.binding.image).setImageResource(R.drawable.security_ui_blocker_no_security);
                        ((AppCompatImageView) securityBlockerNoSecurityActivity2.binding.image).setVisibility(View.VISIBLE);
                        ((AndesTextView) securityBlockerNoSecurityActivity2.binding.title).setText(R.string.security_ui_new_device_without_security_title);
                        ((AndesTextView) securityBlockerNoSecurityActivity2.binding.description).setText(format);
                        securityBlockerNoSecurityActivity2.setPrimaryButton(securityBlockerNoSecurityActivity2.isRetryFlow(), securityBlockerNoSecurityActivity2.getString(R.string.security_ui_new_device_without_security_button));
                        this.flowName = "no_security";
                    }
                    // Both layouts above send the blocker view under the flowName each just set.
                    trackBlockerView(this.flowName);
                    return;
                }
                // Enrollment layout for screenLockType 12. The description is formatted with the
                // action text, preferring its resource id when non-zero over the plain string, and
                // with a lock-method list that leaves out fingerprint when the device lacks
                // fingerprint hardware.
                markBlockerShown(true);
                SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity3 = (SecurityBlockerNoSecurityActivity) this.hostActivity;
                Object[] objArr = new Object[2];
                int i4 = securityBlockerNoSecurityActivity3.actionTextRes;
                objArr[0] = i4 != 0 ? securityBlockerNoSecurityActivity3.getString(i4) : securityBlockerNoSecurityActivity3.actionText;
                objArr[1] = securityBlockerNoSecurityActivity3.getString(UserBiometricUtils.hasFingerprintHardware(securityBlockerNoSecurityActivity3)
                        ? R.string.security_ui_screenlock_methods
                        : R.string.security_ui_screenlock_methods_no_fingerprint);
                String string2 = securityBlockerNoSecurityActivity3.getString(R.string.security_ui_flow_enrollment_without_description, objArr);
                ((AppCompatImageView) securityBlockerNoSecurityActivity3.binding.image).setImageResource(R.drawable.security_ui_blocker_no_security);
                ((AppCompatImageView) securityBlockerNoSecurityActivity3.binding.image).setVisibility(View.VISIBLE);
                ((AndesTextView) securityBlockerNoSecurityActivity3.binding.title).setText(R.string.security_ui_flow_enrollment_without_title);
                ((AndesTextView) securityBlockerNoSecurityActivity3.binding.description).setText(string2);
                securityBlockerNoSecurityActivity3.setPrimaryButton(securityBlockerNoSecurityActivity3.isRetryFlow(), securityBlockerNoSecurityActivity3.getString(R.string.security_ui_flow_enrollment_without_button));
                ((AndesButton) securityBlockerNoSecurityActivity3.binding.whyButton).setText(securityBlockerNoSecurityActivity3.getString(R.string.security_ui_onboarding_without_why_title));
                ((AndesButton) securityBlockerNoSecurityActivity3.binding.whyButton).setVisibility(View.VISIBLE);
                ((AndesButton) securityBlockerNoSecurityActivity3.binding.whyButton).setOnClickListener(new NoSecurityClickListener(securityBlockerNoSecurityActivity3, 1));
                // The primary button text follows the same rule with the fallback text: resource
                // id when non-zero, else the plain string; both the why button and the primary
                // button are shown here.
                AndesButton andesButton = (AndesButton) securityBlockerNoSecurityActivity3.binding.primaryButton;
                int i5 = securityBlockerNoSecurityActivity3.fallbackTextRes;
                andesButton.setText(i5 != 0 ? securityBlockerNoSecurityActivity3.getString(i5) : securityBlockerNoSecurityActivity3.fallbackText);
                ((AndesButton) securityBlockerNoSecurityActivity3.binding.primaryButton).setVisibility(View.VISIBLE);
                ((AndesButton) securityBlockerNoSecurityActivity3.binding.primaryButton).setOnClickListener(new NoSecurityClickListener(securityBlockerNoSecurityActivity3, 2));
                // flowName and the tracked view name are the same literal in this branch.
                this.flowName = "flow_enrollment_no_security";
                trackBlockerView("flow_enrollment_no_security");
                return;
        }
    }

    /**
     * True only when face check is available, the remote flag is on and the device reports being
     * secure; the cast expects a SecurityBlockerNoSecurityActivity host, which only the mode 1
     * constructor supplies.
     */
    public final boolean shouldShowFaceButton() {
        boolean isFaceTecAvailable = this.provider.isFaceTecAvailable();
        if (isFaceTecAvailable) {
            Objects.requireNonNull(this.remoteConfig);
            if (FeatureFlags.isFlagEnabled("security_preferences_no_biometric_blocker_show_facetec_button", true)
                    && UserBiometricUtils.isDeviceSecure((SecurityBlockerNoSecurityActivity) this.hostActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order: track success, mark security activated on the provider, clear the shown flag, then
     * open congrats; the host cast ties it to mode 1.
     */
    public final void onActivateSuccess() {
        trackBlockerView("activate_security_success");
        this.provider.markSecurityActivated();
        markBlockerShown(false);
        ((SecurityBlockerNoSecurityActivity) this.hostActivity).openCongrats();
    }

    /**
     * Rewires the primary button to facial recognition only when shouldShowFaceButton allows;
     * otherwise the button is untouched.
     */
    public final void setupFaceButton() {
        if (shouldShowFaceButton()) {
            SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity = (SecurityBlockerNoSecurityActivity) this.hostActivity;
            ((AndesButton) securityBlockerNoSecurityActivity.binding.primaryButton).setText(securityBlockerNoSecurityActivity.getString(R.string.security_ui_use_facial_recognition));
            ((AndesButton) securityBlockerNoSecurityActivity.binding.primaryButton).setVisibility(View.VISIBLE);
            ((AndesButton) securityBlockerNoSecurityActivity.binding.primaryButton).setOnClickListener(new NoSecurityClickListener(securityBlockerNoSecurityActivity, 3));
        }
    }

    /**
     * Mode 1 first sets flowName to 'no_security', then calls runFaceCheck instead of completeFlow
     * when pre-onboarding applies and biometrics are present. This gate checks hasBiometrics,
     * while completeFlow's reauth shortcut checks face check availability.
     */
    public final void start() {
        switch (this.mode) {
            case 1:
                this.flowName = "no_security";
                if (shouldShowPreOnboarding() && this.provider.hasBiometrics()) {
                    runFaceCheck();
                    return;
                } else {
                    completeFlow();
                    return;
                }
            default:
                completeFlow();
                return;
        }
    }

    /**
     * Mode 1 constructor. The ReauthProvider goes into scenery, and completeFlow never reads scenery
     * in this mode.
     */
    public RecommendationsPppPresenter(SecurityBlockerNoSecurityActivity securityBlockerNoSecurityActivity, ScreenLockInformationProvider screenLockInformationProvider, int i, String str, String str2, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyDataRepository, FaceStatusRepository faceStatusRepository, RemoteConfig remoteConfig, ReauthProvider proxyHolder) {
        // Only this mode passes a FaceStatusRepository to the base class; mode 0 passes null.
        super(securityBlockerNoSecurityActivity, screenLockInformationProvider, i, str, str2, tracker, operationPreferences, remedyDataRepository, faceStatusRepository, remoteConfig);
        this.mode = 1;
        // start replaces this with 'no_security' as its first step in mode 1.
        this.flowName = "activate_security_success";
        this.scenery = proxyHolder;
        this.hostActivity = securityBlockerNoSecurityActivity;
    }

    /**
     * Mode 0 passes no FaceStatusRepository, stores the scenario string the activity restored, and
     * does not set flowName.
     */
    public RecommendationsPppPresenter(RecommendationsPppActivity recommendationsPppActivity, ScreenLockInformationProvider screenLockInformationProvider, int i, String str, String str2, SecurityUiTracker tracker, OperationPreferences operationPreferences, RemedyDataRepository remedyDataRepository, RemoteConfig remoteConfig, String str3) {
        super(recommendationsPppActivity, screenLockInformationProvider, i, str, str2, tracker, operationPreferences, remedyDataRepository, (FaceStatusRepository) null, remoteConfig);
        this.mode = 0;
        this.scenery = str3;
        this.hostActivity = recommendationsPppActivity;
    }
}
