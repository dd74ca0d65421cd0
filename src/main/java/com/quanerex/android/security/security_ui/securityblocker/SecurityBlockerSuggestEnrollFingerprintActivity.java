/*
 * Builds the biometric invitation screen. onCreate picks BiometricRetryBlocker when the inherited
 * blockerType is 18 and BiometricInvitationBlocker otherwise. It stores the chosen blocker in the
 * inherited presenter field and calls completeFlow. The getters supply the title, description and
 * secondary button style and text, and only the title depends on isRetry. trackScenario sends a
 * biometric-invitation scenario track using the blocker's provider.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SystemConfigurationIntents;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerSuggestEnrollFingerprintBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.ScreenLockTrackBuilder;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-suggest-enroll-fingerprint-invitation (type 17) and -retry (type 18):
 * invites a user who unlocks with the device's PIN to add a biometric in the device's settings.
 */
public class SecurityBlockerSuggestEnrollFingerprintActivity extends SecurityBlockerActivity {
    public ActivitySecurityBlockerSuggestEnrollFingerprintBinding binding;
    public BiometricInvitationBlocker blocker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerSuggestEnrollFingerprintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One provider and one intents helper are shared by whichever blocker gets built.
        ScreenLockInformationProvider provider = new ScreenLockInformationProvider();
        SystemConfigurationIntents systemIntents = new SystemConfigurationIntents(this);
        // Type 18 gives the retry blocker; any other value, 17 included, gives the invitation
        // blocker.
        blocker = isRetry()
            ? new BiometricRetryBlocker(this, provider, blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), remoteConfig, systemIntents)
            : new BiometricInvitationBlocker(this, provider, blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), remoteConfig, systemIntents);
        presenter = blocker;
        // Calls completeFlow once the presenter is stored, where the mixed-use screens call
        // startFlow.
        blocker.completeFlow();
    }

    public boolean isRetry() {
        // For example, blockerType 17 gives false and the invitation title; 18 gives true and the
        // retry title.
        return blockerType == 18;
    }

    public int getTitleRes() {
        return isRetry() ? R.string.security_ui_biometric_retry_title : R.string.security_ui_biometric_invitation_title;
    }

    public CharSequence getDescription() {
        // Both types share the same description text.
        return getString(R.string.security_ui_biometric_invitation_description);
    }

    public AndesButtonHierarchy getSecondaryButtonHierarchy() {
        return AndesButtonHierarchy.TRANSPARENT;
    }

    public int getSecondaryButtonTextRes() {
        return R.string.security_ui_biometric_invitation_decline;
    }

    public void trackScenario(String scenario) {
        // Reads the provider from blocker, so it needs onCreate to have built the blocker. The
        // scenario is added and the track sent in one chain.
        new ScreenLockTrackBuilder(blocker.provider).startTrack("/screenlock/biometric_invitation/scenario")
            .addScenario(scenario).trackBuilder.send();
    }

    @Override
    public void onEnrollmentStatus(boolean enabled) {
    }
}
