/*
 * Click handler for the two buttons on QrErrorActivity, chosen by the action id fixed at
 * construction. Id 0 reads the view model's primary action: it either records a rescan and closes
 * the screen, records an enroll and starts native reauthentication, or goes home. Any other id
 * goes home. In every path the tapped view is disabled first, so it ignores further taps.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModel;
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityErrorActionsTrack;

public final class QrErrorClickListener implements View.OnClickListener {
    public final int actionId;
    public final QrErrorActivity activity;

    public QrErrorClickListener(QrErrorActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                QrErrorActivity qrErrorActivity = this.activity;
                // Kotlin's Intrinsics check throws if the activity reference is null.
                Intrinsics.checkNotNullParameter(qrErrorActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Disabled before any branching, so the button is already off even if a later step
                // throws.
                view.setEnabled(false);
                QrErrorViewModel qrErrorViewModel = qrErrorActivity.viewModel;
                // viewModel is set by the activity; if it is still null, the Kotlin helper throws
                // an UninitializedPropertyAccessException and the trailing throw null is never
                // reached.
                if (qrErrorViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                String primaryAction = qrErrorViewModel.getPrimaryAction();
                // The string comparison is null-safe, so a null primary action does not fail here;
                // it falls through to openHome.
                if (Intrinsics.areEqual(primaryAction, "re_scan")) {
                    QrErrorViewModel qrErrorViewModel2 = qrErrorActivity.viewModel;
                    if (qrErrorViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    qrErrorViewModel2.trackErrorAction(ConformityErrorActionsTrack.RESCAN);
                    qrErrorActivity.finish();
                } else if (Intrinsics.areEqual(primaryAction, "enroll")) {
                    QrErrorViewModel qrErrorViewModel3 = qrErrorActivity.viewModel;
                    if (qrErrorViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    qrErrorViewModel3.trackErrorAction(ConformityErrorActionsTrack.ENROLL);
                    // The reauth answers under request code 1.
                    qrErrorActivity.startActivityForResult(ReauthUtils.INSTANCE.getNativeReauthIntent(qrErrorActivity, "qr_enrollment", "").addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 1);
                } else {
                    // Any primary action other than re_scan or enroll, null included, sends the
                    // user home.
                    qrErrorActivity.openHome();
                }
                return;
            // Every action id other than 0 goes home without touching the view model.
            default:
                QrErrorActivity qrErrorActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(qrErrorActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                qrErrorActivity2.openHome();
                return;
        }
    }
}
