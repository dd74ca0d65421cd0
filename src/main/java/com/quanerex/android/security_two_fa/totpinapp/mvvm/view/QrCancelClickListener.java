/*
 * Click listener that sends a tap to one of two QrCancelActivity handlers, chosen by the action id
 * fixed at construction.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view;

import android.view.View;

public final class QrCancelClickListener implements View.OnClickListener {
    public final int actionId;
    public final QrCancelActivity activity;

    public QrCancelClickListener(QrCancelActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 runs primaryOnClick; every other id, not just 1, runs secondOnClick.
        switch (this.actionId) {
            case 0:
                this.activity.primaryOnClick(view);
                return;
            default:
                this.activity.secondOnClick(view);
                return;
        }
    }
}
