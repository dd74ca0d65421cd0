/*
 * Builds the mixed-use question screen. onCreate inflates the binding and sets the title and
 * cancel texts. It then creates a BlockerModePresenter from the inherited blockerType, flowId,
 * fromType and remoteConfig, and stores it in the inherited presenter field. Finally it wires both
 * buttons to MixedUseAskClickListener and starts the flow. The binding must exist before bindViews
 * and the listeners, and the presenter before startFlow.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.os.Bundle;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerMixedUseAskBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-mixed-use-ask: asks whether the biometrics alone may unlock the app. Yes
 * opens the congrats, no the survey; the retry and without-FaceTec variants change the presenter
 * and the texts.
 */
public class SecurityBlockerMixedUseAskActivity extends SecurityBlockerActivity {
    public ActivitySecurityBlockerMixedUseAskBinding binding;
    public BlockerModePresenter mixedUsePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerMixedUseAskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();
        createPresenter();
        // Shares the presenter through the inherited presenter field before the flow starts.
        presenter = mixedUsePresenter;
        // Kind 0 for the primary button and kind 1 for the cancel text let the one listener class
        // tell the two buttons apart.
        binding.primaryButton.setOnClickListener(new MixedUseAskClickListener(this, 0));
        binding.contentButtonGroup.setOnClickListener(new MixedUseAskClickListener(this, 1));
        mixedUsePresenter.startFlow();
    }

    public void createPresenter() {
        mixedUsePresenter = new BlockerModePresenter(this, new ScreenLockInformationProvider(), blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), remoteConfig);
    }

    public void bindViews() {
        binding.title.setText(getString(R.string.security_ui_mixed_use_authorization_title));
        binding.contentButtonGroup.setText(getString(R.string.security_ui_cancel));
    }

    /**
     * Empty, so the enrollment status changes nothing on this screen.
     */
    @Override
    public void onEnrollmentStatus(boolean enabled) {
    }
}
