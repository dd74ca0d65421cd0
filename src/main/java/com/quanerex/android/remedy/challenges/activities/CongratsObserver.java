/*
 * Reacts to three kinds of LiveData updates for the congrats screen. Which one depends on the kind
 * passed to the constructor: a selected action, loaded congrats content, or an error. For an
 * action, it either opens the KYC deeplink or records a finished landing status and hands the
 * action's link to the activity. For loaded content, it hides the action bar, shows the congrats
 * fragment, and can schedule the activity's runnable. For an error, it passes the error to the
 * activity.
 */
package com.quanerex.android.remedy.challenges.activities;

import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.challenges.fragments.CongratsFragment;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.data.source.LocalDataSource;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.Congrats;
import com.quanerex.android.remedy.mvvm.viewmodels.CongratsViewModel;

import kotlin.text.StringsKt;

public final class CongratsObserver implements Observer {
    // 0: action selected, 1: congrats loaded, otherwise: error received
    public final int kind;
    public final CongratsActivity activity;

    /**
     * The kind chosen here fixes the branch that every later onChanged call takes. The object
     * emitted must match that branch's cast, or a ClassCastException is thrown.
     */
    public CongratsObserver(CongratsActivity congratsActivity, int n) {
        this.kind = n;
        this.activity = congratsActivity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                CongratsActivity congratsActivity = this.activity;
                Action action = (Action) object;
                LocalDataSource.Companion companion = LocalDataSource.Companion;
                // The callback extra is only checked in skip-success mode. Outside that mode every
                // action goes straight to the finish path below.
                if (companion.getInstance(congratsActivity).isSkipSuccessMode()) {
                    String callback = congratsActivity.getIntent().getStringExtra("EXTRA_DEEPLINK_CALLBACK");
                    boolean matches = false;
                    // A missing or empty callback extra falls through to the finish path, as does
                    // a link that does not match.
                    if (callback != null && callback.length() != 0) {
                        String link = action.getLink();
                        if (link != null) {
                            String expectedCallback = congratsActivity.getIntent().getStringExtra("EXTRA_DEEPLINK_CALLBACK");
                            if (StringsKt.startsWith(link, expectedCallback, false)) {
                                matches = true;
                            }
                        }
                        // matches is true only when the link is non-null and StringsKt.startsWith accepts it
                        // against the callback extra.
                        if (matches) {
                            // Returning here skips storing landing_status, so the finish marker is
                            // written only when the deeplink path is not taken.
                            congratsActivity.openKycDeeplink();
                            return;
                        }
                    }
                }
                // The status is stored before the link is handled, so it is already saved by the
                // time handleLinkable runs.
                companion.getInstance(congratsActivity).putString("landing_status", "finish");
                DeeplinkData deeplinkData = new DeeplinkData(action.getType(), action.getLink());
                // The data is flagged as handled before it is wrapped and passed to the activity.
                deeplinkData.isHandled = true;
                congratsActivity.handleLinkable(new Linkable(deeplinkData));
                return;
            }
            case 1: {
                CongratsActivity congratsActivity = this.activity;
                CongratsViewModel viewModel = congratsActivity.mKycCongratsViewModel;
                // This branch ignores the emitted object and reads the current congrats value from
                // the view model instead, which may be null.
                Congrats congrats = (Congrats) viewModel.congratsState.getValue();
                ActionBar supportActionBar = congratsActivity.getSupportActionBar();
                if (supportActionBar != null && supportActionBar.isShowing()) {
                    supportActionBar.hide();
                }
                FragmentManager fragmentManager = congratsActivity.getSupportFragmentManager();
                // The fragment replaces whatever occupies remedy_main_view and is tagged
                // "CongratsActivity".
                fragmentManager.beginTransaction().replace(R.id.remedy_main_view, new CongratsFragment(), "CongratsActivity").commit();
                congratsActivity.showMainView();
                if (congrats != null) {
                    int timer = congrats.getTimer();
                    // postDelayed takes milliseconds, so a timer of 3000 runs mRunnable about
                    // three seconds later. A timer of zero or less schedules nothing.
                    if (timer > 0) {
                        Handler handler = congratsActivity.mHandler;
                        Runnable runnable = congratsActivity.mRunnable;
                        handler.postDelayed(runnable, timer);
                    }
                }
                return;
            }
            // Any kind other than 0 or 1 shows the error it receives.
            default: {
                // The cast expects an ErrorResponse. Any other type throws.
                this.activity.showError((ErrorResponse) object);
                return;
            }
        }
    }
}
