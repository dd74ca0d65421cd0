/*
 * Handles the congrats screen's continue button. Code 0, set by BlockerModePresenter for the plain
 * onboarding case, restarts onboarding; any other code relaunches the last intent and finishes
 * with -1, Activity.RESULT_OK.
 */
package com.quanerex.android.security.security_ui.securityblocker;

import android.view.View;

public final class CongratsClickListener implements View.OnClickListener {

    public final SecurityBlockerCongratsActivity activity;

    public CongratsClickListener(SecurityBlockerCongratsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.activity.blockerPresenter.startOnboarding();
                return;
            default:
                SecurityBlockerActivity securityBlockerActivity = this.activity;
                securityBlockerActivity.finishWithResult(-1);
                return;
        }
    }

    public final int actionType;
}
