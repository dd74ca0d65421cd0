/*
 * Drives the screen that invites a signed-in user to enroll a fingerprint or face, starting in the
 * INVITATION phase. The constructor fixes the flow name used by the inherited tracking calls.
 * completeFlow fills the activity's title, description and two buttons. Those buttons go through
 * SuggestEnrollClickListener, either to the system enrollment screen under request 1001 or to
 * declineInvitation. When request 1001 returns, handleActivityResult stores the invitation state,
 * sends an enrollment event and closes the activity. The phase field is shared with the click
 * listener and the retry subclass, so every tracked event carries the same phase value.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import android.content.Intent;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SystemConfigurationIntents;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public class BiometricInvitationBlocker extends ScreenLockOnboardingBlocker {
    /**
     * Source of the system enrollment intent, read directly by SuggestEnrollClickListener when the
     * configure button is pressed.
     */
    public final SystemConfigurationIntents systemIntents;
    /**
     * The same activity object that is passed to the superclass, kept with its concrete type so
     * its binding, string getters and finish() can be reached without a cast.
     */
    public final SecurityBlockerSuggestEnrollFingerprintActivity fingerprintActivity;
    /**
     * Sent as the "phase" field of every invitation event; it is left mutable so
     * BiometricRetryBlocker can replace it after this constructor has run.
     */
    public BiometricInvitationPhase phase;

    public BiometricInvitationBlocker(SecurityBlockerSuggestEnrollFingerprintActivity activity, ScreenLockInformationProvider provider, int screenLockType, String source, String flowType, SecurityUiTracker tracker, OperationPreferences preferencesStore, RemedyDataRepository flowLauncher, RemoteConfig remoteConfig, SystemConfigurationIntents systemIntents) {
        super(activity, provider, screenLockType, source, flowType, tracker, preferencesStore, flowLauncher, null, remoteConfig);
        flowName = "activate_security_success";
        fingerprintActivity = activity;
        this.systemIntents = systemIntents;
        phase = BiometricInvitationPhase.INVITATION;
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class runs first, so for request 1001 with RESULT_OK it has already called
        // finishWithResult before the tracking below.
        super.handleActivityResult(requestCode, resultCode, data);

        // Handles the return from the enrollment settings whatever resultCode is. It acts only
        // while the provider still allows the invitation and reports biometrics; otherwise nothing
        // more happens here.
        if ((requestCode == 1001) && (this.provider.isInvitationAllowed() && this.provider.hasBiometrics())) {
            saveInvitationState();
            String phaseName = phase.toString();
            boolean fingerprintEnrolled = provider.isAppLockEnabled();
            boolean faceEnrolled = provider.isFaceTecAvailable();
            // The user counts as enrolled if either app lock or the face option is on, which gives
            // "enabled"; both off gives "disabled".
            boolean enrolled = fingerprintEnrolled || faceEnrolled;
            boolean hasBiometrics = provider.hasBiometrics();
            boolean hasBasicScreenLock = provider.hasDeviceScreenLock();
            long timestampSeconds = System.currentTimeMillis() / 1000L;
            TrackBuilder builder = Melidata2.trackApp("/screenlock/biometric_invitation/biometric_enrolled");
            builder.withData("enrollment_status", enrolled ? "enabled" : "disabled");
            // os_status reports the strongest device protection: biometrics first, then a plain
            // screen lock, otherwise "none".
            if (hasBiometrics) {
                builder.withData("os_status", "biometrics");
            } else if (hasBasicScreenLock) {
                builder.withData("os_status", "basic_screenlock");
            } else {
                builder.withData("os_status", "none");
            }
            builder.withData("phase", phaseName);
            builder.send();
            fingerprintActivity.finish();
        }

    }

    @Override
    public final void completeFlow() {
        // Called by the base class after request 637 succeeds. It rebuilds the screen text and
        // wires the primary button to the enrollment action and the secondary button to the
        // decline action.
        SecurityBlockerSuggestEnrollFingerprintActivity screen = this.fingerprintActivity;
        screen.binding.title.setText(screen.getString(screen.getTitleRes()));
        screen.binding.description.setText(screen.getDescription());
        screen.binding.primaryButton.setOnClickListener(new SuggestEnrollClickListener(screen, 0));
        screen.binding.secondaryButton.setHierarchy(screen.getSecondaryButtonHierarchy());
        screen.binding.secondaryButton.setText(screen.getString(screen.getSecondaryButtonTextRes()));
        screen.binding.secondaryButton.setOnClickListener(new SuggestEnrollClickListener(screen, 1));
    }

    /**
     * Marks the invitation as answered for the current user and records the time of this check in
     * milliseconds; with no user id, neither value is written. BiometricRetryBlocker overrides it
     * with a different key and no timestamp.
     */
    public void saveInvitationState() {
        String userId = provider.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor("user.ask.active.biometric.invitation.{0}", userId, false);
        }
        // The user id is fetched again rather than reused, so each write checks for null on its
        // own.
        String userId2 = provider.getUserId();
        if (userId2 != null) {
            SecurityPreferences.instance.putLongFor("user.ask.active.biometric.lastCheck.{0}", userId2, System.currentTimeMillis());
        }
    }

    /**
     * Reached from the secondary button through SuggestEnrollClickListener; the retry subclass
     * overrides it to add a scenario event.
     */
    public void declineInvitation() {
        saveInvitationState();
        trackDecline();
        fingerprintActivity.finish();
    }

    /**
     * Builds the decline event from the same provider readings as the enrolled and configure
     * events, so the three can be compared by enrollment_status, os_status and phase.
     */
    public final void trackDecline() {
        String phaseName = phase.toString();
        boolean fingerprintEnrolled = provider.isAppLockEnabled();
        boolean faceEnrolled = provider.isFaceTecAvailable();
        boolean enrolled = fingerprintEnrolled || faceEnrolled;
        boolean hasBiometrics = provider.hasBiometrics();
        boolean hasBasicScreenLock = provider.hasDeviceScreenLock();
        long timestampSeconds = System.currentTimeMillis() / 1000L;
        TrackBuilder builder = Melidata2.trackEvent("/screenlock/biometric_invitation/decline");
        builder.withData("enrollment_status", enrolled ? "enabled" : "disabled");
        if (hasBiometrics) {
            builder.withData("os_status", "biometrics");
        } else if (hasBasicScreenLock) {
            builder.withData("os_status", "basic_screenlock");
        } else {
            builder.withData("os_status", "none");
        }
        builder.withData("phase", phaseName);
        builder.send();
    }
}
