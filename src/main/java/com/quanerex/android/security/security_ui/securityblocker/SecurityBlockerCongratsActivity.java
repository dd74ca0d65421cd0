/*
 * Inflates the congrats binding, then builds a BlockerModePresenter from the base activity's
 * blocker type, flow id, source and remote config, and starts it. Unlike the auto-enroll screen,
 * it passes no face status repository and wires no button itself.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.os.Bundle;

import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.databinding.ActivitySecurityBlockerCongratsBinding;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * security-ui://blocker-congrats: the blocker's flow is done; the presenter fills the texts for
 * the blocker type and its button closes the blocker.
 */
public class SecurityBlockerCongratsActivity extends SecurityBlockerActivity {
    public ActivitySecurityBlockerCongratsBinding binding;
    public BlockerModePresenter blockerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySecurityBlockerCongratsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        blockerPresenter = new BlockerModePresenter(this, new ScreenLockInformationProvider(), blockerType, flowId, fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), remoteConfig);
        // The presenter is stored in the base class's field too, so both refer to one instance.
        presenter = blockerPresenter;
        blockerPresenter.startFlow();
    }

    @Override
    public void onEnrollmentStatus(boolean enabled) {
    }
}
