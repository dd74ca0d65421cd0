/*
 * Static entry point that builds an error snackbar through the v2 handler, adapting this package's
 * ErrorCodeContext to the type that handler takes.
 */
package com.quanerex.android.errorhandler.core.errorsnackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.codeless.d;
import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;

@KeepName
public final class ErrorSnackbarHandler {
    static {
        new ErrorSnackbarHandler();
    }

    /**
     * A null errorCodeContext is forwarded as null without calling the converter; context, root
     * and listener pass through unchanged.
     */
    public static final SnackbarView createSnackbar(Context context, ViewGroup root, View.OnClickListener listener, ErrorCodeContext errorCodeContext) {
        // Delegates to the v2 handler, converting the error code context when one is given.
        return com.quanerex.android.errorhandler.v2.core.errorsnackbar.ErrorSnackbarHandler.createSnackbar(context, root, listener, errorCodeContext != null ? d.v(errorCodeContext) : null);
    }

    private ErrorSnackbarHandler() {}
}
