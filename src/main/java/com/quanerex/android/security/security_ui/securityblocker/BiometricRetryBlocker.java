/*
 * Reuses the biometric invitation screen for a retry round. The constructor swaps the phase to
 * RETRY after the parent has set INVITATION, so every inherited event reports the retry phase.
 * Saving state only clears the retry flag for the user, leaving the parent's invitation flag and
 * last-check time untouched. Declining also reports scenario_3 before the activity closes.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SystemConfigurationIntents;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public final class BiometricRetryBlocker extends BiometricInvitationBlocker {
    public BiometricRetryBlocker(SecurityBlockerSuggestEnrollFingerprintActivity activity, ScreenLockInformationProvider provider, int screenLockType, String source, String flowType, SecurityUiTracker tracker, OperationPreferences preferencesStore, RemedyDataRepository flowLauncher, RemoteConfig remoteConfig, SystemConfigurationIntents systemIntents) {
        super(activity, provider, screenLockType, source, flowType, tracker, preferencesStore, flowLauncher, remoteConfig, systemIntents);
        // Must come after super(), which always sets INVITATION first.
        phase = BiometricInvitationPhase.RETRY;
    }

    @Override
    public final void saveInvitationState() {
        String userId = this.provider.getUserId();
        if (userId != null) {
            SecurityPreferences.instance.putBooleanFor("user.ask.active.biometric.retry.{0}", userId, false);
        }
    }

    @Override
    public final void declineInvitation() {
        // This replaces the parent's decline rather than calling it, so the parent's steps are
        // repeated here in the same order.
        saveInvitationState();
        trackDecline();
        fingerprintActivity.trackScenario("scenario_3");
        fingerprintActivity.finish();
    }
}
