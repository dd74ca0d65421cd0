/*
 * Reports a shown error snackbar to the error tracker and does nothing on dismissal.
 * trackingSource picks the rule: 0 always dispatches, and any other value dispatches only when an
 * error model exists. ErrorSnackbarHandler passes 0 from createSnackbarWithTracking, where the
 * model is always built, and 1 from createSnackbar, where network errors leave it null.
 */
package com.quanerex.android.errorhandler.v2.core.errorsnackbar;

import android.content.Context;

import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.ErrorTracker;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;

public final class ErrorSnackbarCallback extends SnackbarCallback {

    public final Context context;
    /**
     * May be null when trackingSource is not 0.
     */
    public final ErrorContext errorModel;
    public final int trackingSource;

    @Override
    public final void onSnackbarDismissed() {
    }

    public ErrorSnackbarCallback(ErrorContext errorModel, Context context, int trackingSource) {
        super();
        this.trackingSource = trackingSource;
        this.errorModel = errorModel;
        this.context = context;
    }

    @Override
    public final void onSnackbarShown() {
        switch (this.trackingSource) {
            // No null check on this path; callers using 0 must supply a non-null error model.
            case 0: {
                ErrorVisualType errorVisualType = ErrorVisualType.VISUAL_TYPE_SNACKBAR;
                Context context = this.context;
                ErrorTracker.dispatch(this.errorModel, errorVisualType, context);
                return;
            }
            default: {
                // The error model is absent for network errors, which are not tracked
                ErrorContext errorContext = this.errorModel;
                if (errorContext == null) return;
                ErrorVisualType errorVisualType = ErrorVisualType.VISUAL_TYPE_SNACKBAR;
                Context context = this.context;
                ErrorTracker.dispatch(errorContext, errorVisualType, context);
                return;
            }
        }
    }
}
