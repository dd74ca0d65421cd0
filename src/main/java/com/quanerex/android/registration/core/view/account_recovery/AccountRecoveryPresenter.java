/*
 * Data-only presenter for the account recovery step: it holds the AccountRecovery model that the
 * screen reads in onResume, and the step listener given at creation.
 */
package com.quanerex.android.registration.core.view.account_recovery;

import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.uicomponents.mvp.Presenter;

public final class AccountRecoveryPresenter extends Presenter<AccountRecoveryView> {
    /**
     * Not final, unlike stepListener; the screen reads whatever value it holds on each resume.
     */
    public AccountRecovery accountRecovery;
    public final StepListener stepListener;

    public AccountRecoveryPresenter(AccountRecovery accountRecovery2, StepListener stepListener2) {
        this.accountRecovery = accountRecovery2;
        this.stepListener = stepListener2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccountRecoveryPresenter{accountRecovery=");
        builder.append(this.accountRecovery);
        builder.append(", stepListener=");
        builder.append(this.stepListener);
        builder.append('}');
        return builder.toString();
    }
}
