package com.quanerex.android.registration.core.view.account_recovery;

import android.view.View;

import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.view.RegistrationScreen;

/**
 * The account recovery step's optional action (the merged listener's kind 10, which stays out):
 * tracks the "register with another email" event while this step is current, then goes to the
 * recovery's secondary target step.
 */
public final class AccountRecoveryOptionalClickListener implements View.OnClickListener {
    public final AccountRecoveryFragmentScreen screen;
    public final AccountRecovery recovery;

    public AccountRecoveryOptionalClickListener(AccountRecoveryFragmentScreen screen, AccountRecovery recovery) {
        this.screen = screen;
        this.recovery = recovery;
    }

    @Override
    public void onClick(View view) {
        screen.trackEvent(recovery.getRegisterWithOtherEmailEventTrack());
        AccountRecoveryPresenter presenter = (AccountRecoveryPresenter) screen.getPresenter();
        ((RegistrationScreen) presenter.stepListener).goToNextStep(recovery.getSecondaryTarget());
    }
}
