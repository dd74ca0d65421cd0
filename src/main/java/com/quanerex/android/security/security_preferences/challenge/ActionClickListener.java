/*
 * Routes a click to one of three challenge actions, chosen by the integer given at construction,
 * and calls back into the owning ScreenLockChallengeActivity.
 */
package com.quanerex.android.security.security_preferences.challenge;

import android.view.View;

public final class ActionClickListener
        implements
        View.OnClickListener {

    public final int actionId;
    public final ScreenLockChallengeActivity activity;

    public ActionClickListener(ScreenLockChallengeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 restarts the per-attempt timer through trackStart before authentication, so
        // elapsed_time in the next end event counts from this click. Id 1 and every other id close
        // the screen and send a finish event.
        switch (actionId) {
            case 0:
                activity.challengeController.trackStart();
                activity.startAuthentication();
                break;
            case 1:
                activity.closeWithError("transaction_not_found");
                break;
            default:
                activity.closeWithError("bad_request");
                break;
        }
    }

}
