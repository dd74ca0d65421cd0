/*
 * Shows the mixed-use survey. onCreate builds a BlockerModePresenter, stores it in the inherited
 * presenter field and wires the four option views. Each option records its SurveyReason and
 * enables the primary button, and then the flow starts. The primary button starts disabled and
 * goes to SecurityUiClickListener with kind 2, so it responds only once a reason is chosen.
 * showLoading disables it again while loading, and SurveyView.hide hides the whole layout and
 * finishes with RESULT_OK.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.os.Bundle;
import android.view.View;

import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SecurityUiClickListener;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerMixedUseSurveyBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-mixed-use-survey: asks why the user keeps the device's PIN. The chosen
 * reason is answered by SecurityUiClickListener (kind 2): an accepted one closes the survey, any
 * other one opens the recommendations.
 */
public class SecurityBlockerMixedUseSurveyActivity extends SecurityBlockerActivity {
    public ActivitySecurityBlockerMixedUseSurveyBinding binding;
    public BlockerModePresenter blockerPresenter;
    /**
     * Null until an option is clicked, and a later click replaces the earlier choice.
     */
    public SurveyReason reason;
    public final SurveyView surveyView = new SurveyView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerMixedUseSurveyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        blockerPresenter = new BlockerModePresenter(this, new ScreenLockInformationProvider(), blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), remoteConfig);
        presenter = blockerPresenter;
        binding.convenienceOption.setOnClickListener(view -> choose(SurveyReason.CONVENIENCE));
        binding.trustOption.setOnClickListener(view -> choose(SurveyReason.USER_TRUSTS_APP));
        binding.biometricFailsOption.setOnClickListener(view -> choose(SurveyReason.BIOMETRIC_FAILS));
        binding.otherOption.setOnClickListener(view -> choose(SurveyReason.OTHER));
        // Kept disabled until choose sets a reason.
        binding.primaryButton.setEnabled(false);
        binding.primaryButton.setOnClickListener(new SecurityUiClickListener(this, 2));
        blockerPresenter.startFlow();
    }

    private void choose(SurveyReason chosen) {
        reason = chosen;
        binding.primaryButton.setEnabled(true);
    }

    public void showLoading(boolean loading) {
        binding.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Re-enabled after loading only when a reason exists. For example, loading false with
        // reason null leaves the button disabled.
        binding.primaryButton.setEnabled(!loading && reason != null);
    }

    @Override
    public void onEnrollmentStatus(boolean enabled) {
    }

    /** The survey: hidden once answered, which ends the blocker. */
    public final class SurveyView {
        public void hide() {
            binding.getRoot().setVisibility(View.GONE);
            // Ends the screen through the inherited finishWithResult once the layout is hidden.
            finishWithResult(RESULT_OK);
        }
    }
}
