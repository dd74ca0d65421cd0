/*
 * Shows an error snackbar for a webkit page. The message and optional action come from the
 * inherited page snackbar configuration, and the error code context is used for tracking. show
 * wraps the action in a click listener and passes the message, the listener and the error context
 * to ErrorSnackbarHandler.
 */
package com.quanerex.android.mlwebkit.page.ui.snackbar;

import android.content.Context;
import android.view.ViewGroup;

import com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarConfig;
import com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarHandler;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.model.PageSnackbarConfig;
import com.quanerex.android.mlwebkit.page.ui.FunctionClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorSnackbarDescriptor extends SnackbarDescriptor {

    public final ErrorCodeContext errorConfig;

    public ErrorSnackbarDescriptor(ErrorCodeContext errorCodeContext, PageSnackbarConfig pageSnackbarConfig) {
        super(pageSnackbarConfig);
        errorConfig = errorCodeContext;
    }

    public final void show(ViewGroup root) {
        final Context context = root.getContext();
        // The snackbar is created against the root view's own context, so that context is checked
        // before anything is built.
        LandingUtils.checkNotNullValue(context, "root.context");
        String message = descriptor.message;
        Function0<Unit> action = descriptor.action;
        // Stays null when the configuration has no action, so the snackbar is then built with no
        // click handler.
        FunctionClickListener clickListenerAdapter = null;
        if (action != null) {
            final SnackbarActionListener listener = new SnackbarActionListener(action);
            clickListenerAdapter = new FunctionClickListener(listener, 3);
        }
        // errorConfig goes to the tracking variant of the handler, so each displayed snackbar is
        // tied to its error code context.
        ErrorSnackbarHandler.createSnackbarWithTracking(context, root, new ErrorSnackbarConfig(message, clickListenerAdapter), errorConfig);
    }
}
