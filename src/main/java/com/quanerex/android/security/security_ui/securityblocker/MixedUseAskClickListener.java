/*
 * Turns the mixed-use ask screen's two answers into handleAskAnswer calls on its presenter. Choice
 * 0 passes true, meaning mixed use was explored, and any other choice passes false.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.view.View;

public final class MixedUseAskClickListener implements View.OnClickListener {

    public final SecurityBlockerMixedUseAskActivity activity;

    public MixedUseAskClickListener(SecurityBlockerMixedUseAskActivity activity, int choice) {
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.choice) {
            case 0:
                this.activity.mixedUsePresenter.handleAskAnswer(true);
                return;
            default:
                this.activity.mixedUsePresenter.handleAskAnswer(false);
                return;
        }
    }

    public final int choice;
}
