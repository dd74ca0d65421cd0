package com.quanerex.android.security_two_fa.totpinapp.mvvm.view;

import android.view.View;

import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrErrorViewModel;
import com.quanerex.android.security_two_fa.totpinapp.tracking.ConformityErrorActionsTrack;

/**
 * One class serves both error-screen buttons. actionId 0 runs the primary action, and any other
 * value goes home.
 */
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
                int companion = QrErrorActivity.Companion;
                LandingUtils.checkNotNullParameter(qrErrorActivity, "this$0");
                LandingUtils.checkNotNullExpressionValue(view, "it");
                // Disabled at once so repeated taps cannot start the action twice. Nothing in this
                // listener enables it again.
                view.setEnabled(false);
                QrErrorViewModel qrErrorViewModel = qrErrorActivity.viewModel;
                if (qrErrorViewModel == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // "re_scan" tracks the event and closes this screen. "enroll" tracks and starts
                // reauthentication for "qr_enrollment". Any other value, including null, opens
                // home.
                String primaryAction = qrErrorViewModel.primaryAction;
                if (LandingUtils.areEqual(primaryAction, "re_scan")) {
                    QrErrorViewModel qrErrorViewModel2 = qrErrorActivity.viewModel;
                    if (qrErrorViewModel2 == null) {
                        LandingUtils.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    qrErrorViewModel2.trackErrorAction(ConformityErrorActionsTrack.RESCAN);
                    qrErrorActivity.finish();
                } else if (LandingUtils.areEqual(primaryAction, "enroll")) {
                    QrErrorViewModel qrErrorViewModel3 = qrErrorActivity.viewModel;
                    if (qrErrorViewModel3 == null) {
                        LandingUtils.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    qrErrorViewModel3.trackErrorAction(ConformityErrorActionsTrack.ENROLL);
                    OperationInformation operationInformation = (OperationInformation) new TaggedDelegate("qr_enrollment").value;
                    new ProxyHolder(29).startReauthentication(qrErrorActivity, operationInformation, 1);
                } else {
                    qrErrorActivity.openHome();
                }
                return;
            default:
                QrErrorActivity qrErrorActivity2 = this.activity;
                int companion2 = QrErrorActivity.Companion;
                LandingUtils.checkNotNullParameter(qrErrorActivity2, "this$0");
                LandingUtils.checkNotNullExpressionValue(view, "it");
                // The secondary button always goes home, whatever the primary action is.
                view.setEnabled(false);
                qrErrorActivity2.openHome();
                return;
        }
    }
}
