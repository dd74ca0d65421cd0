/*
 * Retry version of the mixed-use ask screen: it installs the shared ask presenter in scenario 0
 * and shows the retry title with a cancel label.
 */
package com.quanerex.android.security.security_ui.presentation.mixedUseAskRetry;

import com.quanerex.android.security.security_ui.track.SecurityUiTracker;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.remedy.data.repositories.RemedyDataRepository;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerMixedUseAskActivity;

public class MixedUseAskRetryActivity extends SecurityBlockerMixedUseAskActivity {
    @Override
    public final void createPresenter() {
        // Scenario 0 makes the presenter track 'scenario_2_retry' and, on a yes, mark the provider
        // authorized; the presenter casts its host back to this class in that scenario.
        this.mixedUsePresenter = new MixedUseAskRetryPresenter(this, new ScreenLockInformationProvider(), this.blockerType, this.flowId, this.fromType, new SecurityUiTracker(), OperationPreferences.INSTANCE, new RemedyDataRepository(20), this.remoteConfig, 0);
    }

    @Override
    public final void bindViews() {
        this.binding.title.setText(getString(R.string.security_ui_mixed_use_authorization_title_retry));
        this.binding.contentButtonGroup.setText(getString(R.string.security_ui_cancel));
    }
}
