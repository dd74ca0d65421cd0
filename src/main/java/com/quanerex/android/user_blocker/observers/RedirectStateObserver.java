package com.quanerex.android.user_blocker.observers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.user_blocker.activities.FinishActivity;
import com.quanerex.android.user_blocker.activities.RedirectActivity;
import com.quanerex.android.user_blocker.data.Failure;
import com.quanerex.android.user_blocker.data.Idle;
import com.quanerex.android.user_blocker.data.Result2;
import com.quanerex.android.user_blocker.data.Success;
import com.quanerex.android.user_blocker.dtos.responses.ErrorResponse;
import com.quanerex.android.user_blocker.dtos.responses.RedirectResponse;
import com.quanerex.android.user_blocker.models.BlockerModel;
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences;

/**
 * The redirect screen's reaction to the redirect check (the redirect's role of the merged observer
 * ChangeDispatcher): it opens the answer's link (the shield when the user has blockers), or, after
 * an error, the finish screen, which blocks unless the error is a plain service error.
 */
public final class RedirectStateObserver implements Observer<Result2> {
    private final RedirectActivity redirectActivity;

    public RedirectStateObserver(RedirectActivity redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    @Override
    public void onChanged(Result2 result) {
        if (result instanceof Idle) {
            redirectActivity.showLoading();
        } else if (result instanceof Success) {
            RedirectResponse redirect = (RedirectResponse) ((Success) result).data;
            // The async preference is written only when the response reports no blockers.
            if (!redirect.getHasBlockers()) {
                UserBlockerPreferences.getInstance(redirectActivity.getApplicationContext()).putBoolean("USER-BLOCKER-ASYNC", true);
            }
            // FLAG_ACTIVITY_NO_HISTORY only when there are no blockers.
            int flags = !redirect.getHasBlockers() ? Intent.FLAG_ACTIVITY_NO_HISTORY : 0;
            androidx.activity.t.w(new BlockerModel("deeplink", redirect.getDeeplink(), false, true, false, flags, null),
                    redirectActivity);
        } else if (result instanceof Failure) {
            ErrorResponse error = ((Failure) result).error;
            Context applicationContext = redirectActivity.getApplicationContext();
            // Only the exact type "SERVICE_ERROR" lets the user through.
            boolean shouldBlock = !"SERVICE_ERROR".equals(error.type);
            Intent intent = new SafeIntent(applicationContext).setClass(applicationContext, FinishActivity.class);
            intent.putExtra("EXTRA_SHOULD_BLOCK", shouldBlock);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            redirectActivity.startActivity(intent);
            redirectActivity.overridePendingTransition(0, 0);
        }
    }
}
