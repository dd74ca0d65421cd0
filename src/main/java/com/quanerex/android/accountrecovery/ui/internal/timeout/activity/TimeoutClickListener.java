/*
 * Click handler for the timeout screen. Its behaviour depends on an action code fixed at
 * construction. Action 0 passes the activity and the deeplinkUrl from its view model's data model
 * to a static helper. Any other action passes the binding's uiContainer and a
 * TimeoutActivity$goHome$1 built for the activity to the activity's animateExit.
 */
package com.quanerex.android.accountrecovery.ui.internal.timeout.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TimeoutClickListener implements View.OnClickListener {
    // 0 opens the deeplink; any other value goes home.
    public final int action;
    public final TimeoutActivity activity;

    public TimeoutClickListener(TimeoutActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TimeoutActivity timeoutActivity = this.activity;
                int i = TimeoutActivity.DEFAULT_CODE;
                LandingUtils.checkNotNullParameter(timeoutActivity, "this$0");
                // The deeplinkUrl is read from the view model each time the view is clicked, not
                // captured when the listener is built.
                com.facebook.appevents.suggestedevents.a.j(timeoutActivity, timeoutActivity.getViewModel().dataModel.deeplinkUrl);
                return;
            }
            default: {
                TimeoutActivity timeoutActivity = this.activity;
                int i = TimeoutActivity.DEFAULT_CODE;
                LandingUtils.checkNotNullParameter(timeoutActivity, "this$0");
                // The binding is cast to SimpleActivityBinding, so the activity's view binding
                // must be of that type or the cast throws ClassCastException.
                ConstraintLayout uiContainer = ((SimpleActivityBinding) timeoutActivity.getViewBinding()).uiContainer;
                LandingUtils.checkNotNullExpressionValue(uiContainer, "viewBinding.uiContainer");
                timeoutActivity.animateExit(uiContainer, new TimeoutActivity$goHome$1(timeoutActivity));
                return;
            }
        }
    }
}
