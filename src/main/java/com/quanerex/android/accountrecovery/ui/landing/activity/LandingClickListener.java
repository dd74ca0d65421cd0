/*
 * Sends a click to one of several LandingActivity handlers, chosen by an integer action code fixed
 * when the listener is built, so one class can serve several views. Every branch first fails on a
 * null activity, then works through the activity's own methods or its view model.
 */
package com.quanerex.android.accountrecovery.ui.landing.activity;

import android.view.View;

import com.facebook.appevents.suggestedevents.a;
import com.quanerex.android.accountrecovery.data.enum_.LandingDismissType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Click listener class
 * @param activity The current activity implementation
 */
public final class LandingClickListener implements View.OnClickListener {

    /**
     * Codes 0, 1, 2 and 5 have their own branches in onClick, and any other value takes the
     * default one.
     */
    public final int action;
    public final LandingActivity activity;

    public LandingClickListener(LandingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Codes 0 and 1 run the same main button handler.
            case 0:
                LandingActivity landingActivity = this.activity;
                int i = LandingActivity.INITIAL_VALUE;
                LandingUtils.checkParameterNotNull(landingActivity, "this$0");
                landingActivity.onMainButtonClick();
                return;
            case 1:
                LandingActivity landingActivity2 = this.activity;
                int i2 = LandingActivity.INITIAL_VALUE;
                LandingUtils.checkParameterNotNull(landingActivity2, "this$0");
                landingActivity2.onMainButtonClick();
                return;
            // Decline: hands the activity and the data model's closeCallback to a.j, then records
            // a DECLINE_BUTTON dismiss.
            case 2:
                LandingActivity landingActivity3 = this.activity;
                int i3 = LandingActivity.INITIAL_VALUE;
                LandingUtils.checkParameterNotNull(landingActivity3, "this$0");
                a.j(landingActivity3, landingActivity3.getViewModel().dataModel.closeCallback);
                landingActivity3.getViewModel().trackDismiss(LandingDismissType.DECLINE_BUTTON);
                return;
            // Back: records a BACK_BUTTON dismiss, then finishes the activity; no close callback
            // is passed here.
            case 5:
                LandingActivity landingActivity4 = this.activity;
                int i4 = LandingActivity.INITIAL_VALUE;
                LandingUtils.checkParameterNotNull(landingActivity4, "this$0");
                landingActivity4.getViewModel().trackDismiss(LandingDismissType.BACK_BUTTON);
                landingActivity4.finish();
                return;
            // Same callback hand-off as code 2 but with no dismiss tracked; codes 3 and 4 also end
            // up here.
            default:
                LandingActivity landingActivity5 = this.activity;
                int i5 = LandingActivity.INITIAL_VALUE;
                LandingUtils.checkParameterNotNull(landingActivity5, "this$0");
                a.j(landingActivity5, landingActivity5.getViewModel().dataModel.closeCallback);
                return;
        }
    }
}
