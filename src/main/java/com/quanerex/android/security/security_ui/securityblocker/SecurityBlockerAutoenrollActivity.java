/*
 * Builds the auto-enroll blocker screen. It inflates the binding, wires the retry button, creates
 * a BlockerModePresenter from the blocker type, flow id, source and remote config held by the base
 * activity, and starts its flow. The presenter answers through the FaceStatusCallback methods. A
 * received status is saved and then handled like a skipped check, which shows the content and
 * completes the flow. A failed check hides the content and shows the error container.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.os.Bundle;
import android.view.View;

import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_preferences.api.FaceStatusCallback;
import com.quanerex.android.security.security_preferences.api.FaceStatusRepository;
import com.quanerex.android.security.security_preferences.api.domain.FaceStatus;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerAutoenrollBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-autoenroll: asks the user to protect the account with the device's own
 * security (types 8 and 11, the latter for a flow's enrollment). The face status is checked first
 * when the pre-onboarding applies; a failed check shows the error with its retry.
 */
public class SecurityBlockerAutoenrollActivity extends SecurityBlockerActivity implements FaceStatusCallback {
    public ActivitySecurityBlockerAutoenrollBinding binding;
    public BlockerModePresenter blockerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerAutoenrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The retry listener is set before the presenter starts, so the button already works if
        // the first face check fails.
        binding.retryButton.setOnClickListener(new AutoenrollClickListener(this, 0));
        blockerPresenter = new BlockerModePresenter(this, new ScreenLockInformationProvider(), blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), new FaceStatusRepository(this), remoteConfig);
        // Storing the same instance in the base class's presenter field lets base-class code and
        // this class act on one presenter.
        presenter = blockerPresenter;
        blockerPresenter.startFlow();
    }

    @Override
    public void onEnrollmentStatus(boolean enabled) {
        // INVISIBLE keeps the content's space in the layout. onFaceStatusFailed uses GONE instead,
        // which removes that space so the error container takes its place.
        binding.contentContainer.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFaceCheckSkipped() {
        onEnrollmentStatus(true);
        blockerPresenter.completeFlow();
    }

    @Override
    public void onFaceStatusFailed() {
        // A failure swaps the screen to the error container, whose retry button was wired in
        // onCreate.
        binding.contentContainer.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFaceStatusReceived(FaceStatus faceStatus) {
        // Saving records whether face validation is enabled, together with the check time, for the
        // current user. shouldCheckFaceStatus reads these values, so a later check is skipped for
        // a day. Nothing is saved when there is no user id.
        blockerPresenter.provider.saveFaceStatus(faceStatus, "blocker");
        onFaceCheckSkipped();
    }
}
