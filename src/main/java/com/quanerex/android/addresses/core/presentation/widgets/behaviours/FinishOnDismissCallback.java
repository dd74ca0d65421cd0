package com.quanerex.android.addresses.core.presentation.widgets.behaviours;

import android.app.Activity;

import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback;

/**
 * The address role (kind 0) of the merged SnackbarActionCallback, whose other roles serve the
 * camera and security screens: once its snackbar is dismissed, the host activity finishes.
 */
public final class FinishOnDismissCallback extends SnackbarCallback {

    public final Activity hostActivity;

    public FinishOnDismissCallback(Activity activity) {
        hostActivity = activity;
    }

    @Override
    public final void onSnackbarShown() {
        // Nothing to do
    }

    @Override
    public final void onSnackbarDismissed() {
        hostActivity.finish();
    }
}
