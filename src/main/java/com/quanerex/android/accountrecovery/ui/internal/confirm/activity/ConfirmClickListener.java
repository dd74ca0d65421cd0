/*
 * Routes each click on the confirm screen by the id fixed at construction, so one listener class
 * serves several views. Id 0 passes the view model's help deeplink to a.j. Id 2 starts the
 * activity built from the accept deeplink and then records a confirm/accept event. Every other id,
 * 1 included, falls through to onCancelClicked.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.activity;

import android.view.View;

import androidx.constraintlayout.widget.s;

import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.commons.ui.tracking.BaseRecoveryTracker;
import com.quanerex.android.accountrecovery.ui.internal.confirm.viewmodel.ConfirmViewModel;

import kotlin.collections.MapsKt;

/** Handles the clicks of the confirm screen; the click id selects the action. */
public final class ConfirmClickListener implements View.OnClickListener {

    public final ConfirmActivity activity;
    /**
     * Only 0 and 2 have their own branches; any other value, negative ones included, acts as
     * cancel.
     */
    public final int clickId;

    public ConfirmClickListener(ConfirmActivity confirmActivity, int clickId) {
        this.clickId = clickId;
        this.activity = confirmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmActivity confirmActivity = this.activity;
        switch (this.clickId) {
            case 0:
                com.facebook.appevents.suggestedevents.a.j(confirmActivity, confirmActivity.getViewModel().dataModel.helpDeeplink);
                return;
            case 2: {
                // Opens the accept deeplink and tracks the acceptance
                confirmActivity.startActivity(s.e(confirmActivity.getViewModel().dataModel.acceptDeeplink, confirmActivity, MapsKt.emptyMap()));
                // Tracking comes after startActivity returns, using the tracker and tracking info
                // of the same view model.
                ConfirmViewModel viewModel = confirmActivity.getViewModel();
                BaseRecoveryTracker tracker = viewModel.tracker;
                RecoveryDataTrack trackingInfo = viewModel.dataModel.getTrackingInfo();
                tracker.trackEvent(tracker.buildPath("confirm", "accept"), trackingInfo.d());
                return;
            }
            default:
                confirmActivity.onCancelClicked();
                return;
        }
    }
}
