/*
 * Single click handler type whose behaviour is chosen by an int passed at construction. Action 0
 * tracks a retry event and restarts reauth. Any other value tracks a remote-traces blocker cancel,
 * removes the blocker modal if it is showing, and finishes the activity with 0. Both paths read
 * the tracker, operation information and method from the activity's view model.
 */
package com.quanerex.android.security.native_reauth.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.melidata.ReauthTracker;

public final class ReauthClickListener implements View.OnClickListener {
    public final int action;
    public final ReauthActivity activity;

    public ReauthClickListener(final ReauthActivity reauthActivity, final int i) {
        this.action = i;
        this.activity = reauthActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Only 0 is treated as retry; every other value, not just 1, takes the cancel path.
        switch (action) {
            case 0: {
                // Retry after an error
                final ReauthViewModel2 viewModel = activity.getReauthViewModel();
                final ReauthTracker tracker = viewModel.tracker;
                final OperationInformation operationInformation = viewModel.operationInformation;
                final String reauthMethod = viewModel.reauthMethod;
                // Uses addStartData, so the retry event carries the amount and current-time fields
                // as well as the ids and method.
                tracker.addStartData(Melidata2.trackEvent("/reauth/error/retry"), operationInformation, reauthMethod).send();
                activity.startReauth();
                return;
            }
            default: {
                // Cancel from the remote traces blocker
                final ReauthViewModel2 viewModel = activity.getReauthViewModel();
                final ReauthTracker tracker = viewModel.tracker;
                final OperationInformation operationInformation = viewModel.operationInformation;
                final String reauthMethod = viewModel.reauthMethod;
                final TrackBuilder trackBuilder = Melidata2.trackEvent("/reauth/blocker/cancel");
                // Uses the shorter addReauthData set, so this event has no amount or time field;
                // the builder is mutated in place, which is why the return value is ignored.
                tracker.addReauthData(trackBuilder, operationInformation, reauthMethod);
                trackBuilder.withData("blocker_type", "remote_traces");
                trackBuilder.send();
                // The modal is removed only if it is currently attached under this tag, so a
                // cancel with no modal showing still finishes normally.
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("remote_traces_blocker_modal_tag");
                if (fragment != null) {
                    final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    supportFragmentManager.beginTransaction().remove(fragment).commit();
                }
                activity.finishNotNeeded(0);
                return;
            }
        }
    }
}
