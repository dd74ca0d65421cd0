/*
 * Handles a tap on the account recovery primary action. It records the click event, then launches
 * the prepared intent for a result when some activity can handle it. When none can, an in-app
 * intent is reported to crash tracking, while an external redirect does nothing. Nothing at all
 * happens once the fragment has no activity.
 */
package com.quanerex.android.registration.core.view.account_recovery;

import android.content.Intent;
import android.view.View;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.registration.core.model.AccountRecovery;

public final class AccountRecoveryClickListener implements View.OnClickListener {
    /**
     * True when the intent points outside the app. It decides whether an intent with no handler is
     * reported.
     */
    public final boolean externalRedirect;
    public final Intent intent;
    public final AccountRecovery recovery;
    public final AccountRecoveryFragmentScreen screen;

    public AccountRecoveryClickListener(AccountRecoveryFragmentScreen accountRecoveryFragmentScreen, AccountRecovery accountRecovery, Intent intent2, boolean z) {
        this.screen = accountRecoveryFragmentScreen;
        this.recovery = accountRecovery;
        this.intent = intent2;
        this.externalRedirect = z;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.trackEvent(this.recovery.getAccountRecoveryEventTrack());
        if (this.screen.getActivity() != null) {
            // resolveActivity avoids the ActivityNotFoundException that startActivityForResult
            // throws when no handler is installed.
            if (this.intent.resolveActivity(this.screen.getActivity().getPackageManager()) != null) {
                // Started from the hosting activity, so the result for request code 4592 is
                // delivered to the activity's onActivityResult rather than to the fragment's.
                this.screen.getActivity().startActivityForResult(this.intent, 4592);
            } else if (!this.externalRedirect) {
                CrashTracker.notifyException(new TrackableException(new StringBuilder("No activity to handle intent: ").append(this.intent).toString()));
            }
        }
    }
}
