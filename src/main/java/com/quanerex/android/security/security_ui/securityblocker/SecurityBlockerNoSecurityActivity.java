/*
 * Shows the no-screen-lock blocker and checks whether the user sets a lock up in the system
 * settings. onCreate builds a RecommendationsPppPresenter with a FaceStatusRepository and a
 * ReauthProvider, stores it in the inherited presenter field and starts it. setPrimaryButton shows
 * the action button, whose click opens the security settings and sets settingsOpened. onResume
 * then asks the provider for a screen lock and, if one exists, clears the flag and calls
 * onActivateSuccess. The FaceStatusCallback methods either save a received status and complete the
 * flow, or swap the content for the error container.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.native_reauth.ReauthProvider;
import com.quanerex.android.security.security_preferences.api.FaceStatusCallback;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SystemConfigurationIntents;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerNoSecurityBinding;
import com.quanerex.android.security.security_ui.presentation.recommendation.RecommendationsPppPresenter;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-screenlock: the device has no screen lock. The action button opens the
 * device's security settings; back with a screen lock, the security is activated and the congrats
 * open. Type 12 (a flow's enrollment) can be left with its cancel button.
 */
public class SecurityBlockerNoSecurityActivity extends SecurityBlockerActivity implements FaceStatusCallback {
    public ActivitySecurityBlockerNoSecurityBinding binding;
    public RecommendationsPppPresenter blockerPresenter;
    public final ScreenBlocker screenBlockable = new ScreenBlocker();
    /**
     * True from the settings click until a resume finds a screen lock; a resume without one leaves
     * it set.
     */
    public boolean settingsOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerNoSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.retryButton.setOnClickListener(new NoSecurityClickListener(this, 0));
        blockerPresenter = new RecommendationsPppPresenter(this, new ScreenLockInformationProvider(), blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), new FaceStatusRepository(this), remoteConfig, new ReauthProvider());
        presenter = blockerPresenter;
        blockerPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked only after the settings were opened from this screen, so an ordinary resume
        // never activates.
        if (settingsOpened && blockerPresenter.provider.hasDeviceScreenLock()) {
            // Cleared before onActivateSuccess, so a later resume does not report success a second
            // time.
            settingsOpened = false;
            blockerPresenter.onActivateSuccess();
        }
    }

    /** Whether the user already went to the settings once and came back without a screen lock. */
    public boolean isRetryFlow() {
        // Also true while the settings are still open, since the click sets the flag.
        return settingsOpened;
    }

    /**
     * Each call sets a new click listener, replacing the previous one.
     */
    public void setPrimaryButton(boolean retry, String text) {
        binding.actionButton.setText(text);
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setOnClickListener(view -> {
            Intent intent = new SystemConfigurationIntents(this).securitySettingsIntent();
            // A null intent opens nothing and leaves the flag unset, so onResume skips the screen
            // lock check.
            if (intent != null) {
                settingsOpened = true;
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEnrollmentStatus(boolean enabled) {
        // INVISIBLE keeps the content's space in the layout, unlike the GONE used when the face
        // status fails.
        binding.contentContainer.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFaceCheckSkipped() {
        // Shows the content before completing the flow.
        onEnrollmentStatus(true);
        blockerPresenter.completeFlow();
    }

    @Override
    public void onFaceStatusFailed() {
        binding.contentContainer.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaceStatusReceived(FaceStatus faceStatus) {
        // Saves the status under the tag "blocker", then completes the flow the same way as a
        // skipped check.
        blockerPresenter.provider.saveFaceStatus(faceStatus, "blocker");
        onFaceCheckSkipped();
    }

    /** Whether the blocker can be closed (its close button shows) or only left by securing the device. */
    public final class ScreenBlocker {
        /**
         * Starts false, so apply hides the close button until a caller sets it.
         */
        public boolean closeEnabled;

        public void apply() {
            binding.closeButton.setVisibility(closeEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
