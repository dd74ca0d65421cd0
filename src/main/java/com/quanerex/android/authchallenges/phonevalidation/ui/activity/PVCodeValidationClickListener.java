/*
 * Click listener for the two links on the code validation screen. actionId 0 calls requestCall on
 * the activity; any other id, such as the 1 used by showResendLink, calls resendCode.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PVCodeValidationClickListener implements View.OnClickListener {
    public final int actionId;
    public final BasePVCodeValidationActivity activity;

    public PVCodeValidationClickListener(BasePVCodeValidationActivity basePVCodeValidationActivity, int i) {
        this.actionId = i;
        this.activity = basePVCodeValidationActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 falls to the default branch, so an unexpected id behaves like 1.
        switch (this.actionId) {
            case 0: {
                BasePVCodeValidationActivity activity = this.activity;
                LandingUtils.checkParameterNotNull(activity, "this$0");
                activity.requestCall();
                return;
            }
            default: {
                BasePVCodeValidationActivity activity = this.activity;
                LandingUtils.checkParameterNotNull(activity, "this$0");
                activity.resendCode();
                return;
            }
        }
    }
}
