/*
 * Runs an action chosen by actionType when a snackbar is dismissed. Type 0 finishes the host
 * activity, type 1 tracks a close_action event through the camera activity's presenter, and any
 * other value finishes the host with result -1.
 */
package com.quanerex.android.addresses.core.presentation.widgets.behaviours;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.security.security_ui.securityblocker.SecurityBlockerMixedUseSurveyActivity;

public final class SnackbarActionCallback extends SnackbarCallback {

    public final int actionType;
    public final AppCompatActivity hostActivity;

    public SnackbarActionCallback(AppCompatActivity activity, int actionType) {
        this.actionType = actionType;
        hostActivity = activity;
    }

    @Override
    public final void onShown() {
        // Nothing to do
    }

    @Override
    public final void onDismissed() {
        // The casts require the host to be of the matching activity type; otherwise dismissing
        // throws a ClassCastException.
        switch (actionType) {
            case 0:
                hostActivity.finish();
                break;
            case 1:
                CustomCameraActivity.getPresenter((CustomCameraActivity) hostActivity).trackEvent("close_action", false, null);
                break;
            default:
                ((SecurityBlockerMixedUseSurveyActivity) hostActivity).finishWithResult(-1);
                break;
        }
    }

}
