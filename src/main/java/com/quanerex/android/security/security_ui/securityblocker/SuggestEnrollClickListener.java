/*
 * Handles both buttons of the biometric suggestion screen with one listener class, choosing its
 * behaviour from the action given at construction. The enrollment action launches the system
 * enrollment screen under request 1001 and records a configure event. That result is handled by
 * BiometricInvitationBlocker.handleActivityResult. Any other action delegates to the blocker's
 * declineInvitation, which the retry subclass overrides. The blocker is read from the activity on
 * each click rather than stored.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.content.Intent;
import android.view.View;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public final class SuggestEnrollClickListener implements View.OnClickListener {

    // 0 opens the biometric enrollment settings, any other value declines the invitation
    public final int action;

    public final SecurityBlockerSuggestEnrollFingerprintActivity activity;

    public SuggestEnrollClickListener(SecurityBlockerSuggestEnrollFingerprintActivity securityBlockerSuggestEnrollFingerprintActivity, int action) {
        this.action = action;
        this.activity = securityBlockerSuggestEnrollFingerprintActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    BiometricInvitationBlocker blocker = this.activity.blocker;
                    Intent intent = blocker.systemIntents.enrollFingerprintIntent();
                    // When no intent is available, nothing is launched, but the configure event
                    // below is still sent.
                    if (intent != null) {
                        blocker.fingerprintActivity.startActivityForResult(intent, 1001, null);
                    }
                    BiometricInvitationBlocker trackingBlocker = this.activity.blocker;
                    ScreenLockInformationProvider provider = trackingBlocker.provider;
                    // Uses the same fields as the decline and enrolled events under the configure
                    // path, so the phase separates invitation clicks from retry clicks.
                    String phase = trackingBlocker.phase.toString();
                    boolean fingerprintEnrolled = provider.isAppLockEnabled();
                    boolean faceEnrolled = provider.isFaceTecAvailable();
                    boolean enrolled = fingerprintEnrolled || faceEnrolled;
                    boolean hasBiometrics = provider.hasBiometrics();
                    boolean hasBasicScreenLock = provider.hasDeviceScreenLock();
                    long timestampSeconds = System.currentTimeMillis() / 1000L;
                    TrackBuilder builder = Melidata2.trackEvent("/screenlock/biometric_invitation/configure");
                    builder.withData("enrollment_status", enrolled ? "enabled" : "disabled");
                    if (hasBiometrics) {
                        builder.withData("os_status", "biometrics");
                    } else if (hasBasicScreenLock) {
                        builder.withData("os_status", "basic_screenlock");
                    } else {
                        builder.withData("os_status", "none");
                    }
                    builder.withData("phase", phase);
                    builder.send();
                    // Ends the click here so the default branch is never reached by fall-through.
                    return;
                }
            default:
                // Dispatches to the blocker's own class, so a retry blocker also tracks scenario_3
                // before finishing.
                this.activity.blocker.declineInvitation();
                return;
        }
    }
}
