/*
 * Activity with no layout that, on creation, ends the session, hands a deeplink model for the exit
 * screen on, and only then tells the shared blocker status about the logout.
 */
package com.quanerex.android.user_blocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.t;

import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;

/**
 * Logs the user out and opens the exit deeplink.
 */
public final class LogOutActivity extends BaseUserBlockerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logout runs first, before any navigation is prepared.
        SessionManager2.logout();
        String exitDeeplink = getString(R.string.user_blocker_exit_deeplink);
        LandingUtils.checkNotNullExpressionValue(exitDeeplink, "getString(R.string.user_blocker_exit_deeplink)");
        // Typed as a deeplink; NEW_TASK with CLEAR_TASK makes the exit screen the root of a fresh
        // task with no earlier activities behind it.
        BlockerModel deeplinkModel = new BlockerModel("deeplink", exitDeeplink, false, true, false, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null);
        t.w(deeplinkModel, this);
        // The shared status learns of the logout only after the navigation model has been handed
        // off.
        UserBlockerStatus.defaultInstance.getUserBlockerStatus().onLogOut(this);
    }

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onRetry() {
    }
}
