/*
 * Mixed-use ask screen for the case without face check: it reuses the retry screen's presenter
 * with scenario 1 and shows the standard authorization title with a cancel label.
 */
package com.quanerex.android.security.security_ui.presentation.mixedUseAskWithoutFacetec;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.presentation.mixedUseAskRetry.MixedUseAskRetryPresenter;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerMixedUseAskActivity;

public class MixedUseAskWithoutFacetecActivity extends SecurityBlockerMixedUseAskActivity {
    @Override
    public final void createPresenter() {
        // Scenario 1 routes the presenter to its default branches, tracking 'scenario_4' and
        // updating enrollment on a yes; those branches cast the host to this class, so this class
        // must be the host whenever the scenario is not 0.
        this.mixedUsePresenter = new MixedUseAskRetryPresenter(this, new ScreenLockInformationProvider(), this.blockerType, this.flowId, this.fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), this.remoteConfig, 1);
    }

    @Override
    public final void bindViews() {
        this.binding.title.setText(getString(R.string.security_ui_mixed_use_authorization_title));
        this.binding.contentButtonGroup.setText(getString(R.string.security_ui_cancel));
    }
}
