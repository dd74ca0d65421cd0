/*
 * One click listener serves two buttons of OnBoardingBlockerActivity. The action code passed at
 * construction picks what a click does. Action 0 opens the activity's deeplink through a
 * SafeIntent and then finishes the activity. Any other code only finishes the activity.
 */
package com.quanerex.android.security.native_reauth.ui.challenge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class BlockerActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: only 0 follows the deeplink, and every other value just
     * closes the screen.
     */
    public final int action;
    public final OnBoardingBlockerActivity activity;

    public BlockerActionListener(OnBoardingBlockerActivity onBoardingBlockerActivity, int i) {
        this.action = i;
        this.activity = onBoardingBlockerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                OnBoardingBlockerActivity blockerActivity = this.activity;
                int defaultValue = OnBoardingBlockerActivity.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(blockerActivity, "this$0");
                Uri uri = Uri.parse(blockerActivity.deeplink);
                SafeIntent safeIntent = new SafeIntent(blockerActivity, uri);
                // If the target activity already runs in the task, this flag brings that instance
                // forward instead of stacking a second one.
                safeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                blockerActivity.startActivity(safeIntent);
                // Finishing after the launch keeps the blocker out of the back stack, so Back does
                // not return to it.
                blockerActivity.finish();
                return;
            default:
                Activity closingActivity = this.activity;
                int closeDefaultValue = OnBoardingBlockerActivity.DEFAULT_VALUE;
                LandingUtils.checkParameterNotNull(closingActivity, "this$0");
                closingActivity.finish();
                return;
        }
    }
}
