/*
 * Builds error snackbars from a config and shows them at once, attaching an error code and
 * tracking when one is available. createSnackbar chooses a network or server message depending on
 * whether an error context can be built. createSnackbarWithTracking always builds one and writes a
 * code into the caller's config. Both end in configureSnackbar, which sets duration, retry action
 * and callback before showing.
 */
package com.quanerex.android.errorhandler.v2.core.errorsnackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.codeless.l;
import com.facebook.appevents.internal.d;
import com.google.android.gms.common.annotation.KeepName;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.SnackbarView;
import com.quanerex.android.andesui.snackbar.action.SnackbarAction;
import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Builds and shows error snackbars, attaching an error code when one is available.
 */
@KeepName
public final class ErrorSnackbarHandler {

    /**
     * Every method is static; this instance only exists as a shared reference.
     */
    public static final ErrorSnackbarHandler INSTANCE = new ErrorSnackbarHandler();

    private ErrorSnackbarHandler() {
    }

    public static final SnackbarView createSnackbar(Context context, ViewGroup viewGroup,
                                                    View.OnClickListener retryListener,
                                                    ErrorCodeContext errorCode) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(viewGroup, "root");
        // Null errorCode yields a null errorContext, which selects the network branch below.
        ErrorContext errorContext = (errorCode != null) ? l.e(errorCode) : null;
        // Message strings come from the root's context, while the snackbar itself and the callback
        // use the context argument.
        Context context2 = viewGroup.getContext();
        LandingUtils.checkNotNullValue(context2, "root.context");
        ErrorSnackbarConfig errorSnackbarConfig;
        if (errorContext == null) {
            String string = context2.getString(R.string.error_handler_core_network_title);
            LandingUtils.checkNotNullValue(string, "context.getString(R.stri\u2026ndler_core_network_title)");
            errorSnackbarConfig = new ErrorSnackbarConfig(string, retryListener);
        } else {
            String string2 = context2.getString(R.string.error_handler_core_server_title);
            LandingUtils.checkNotNullValue(string2, "context.getString(R.stri\u2026andler_core_server_title)");
            errorSnackbarConfig = new ErrorSnackbarConfig(string2, retryListener);
            // Performs inline the same steps as ErrorScreenBuilder.applyErrorTracking: a code id
            // on the context, then a derived code stored on the config.
            errorContext.codeId = d.f();
            errorSnackbarConfig.errorCode = com.facebook.appevents.integrity.a.h(errorContext);
        }
        // Source 1 makes the callback skip tracking when errorContext is null, which is the
        // network case.
        return configureSnackbar(context, viewGroup, errorSnackbarConfig,
                new ErrorSnackbarCallback(errorContext, context, 1));
    }

    public static final SnackbarView configureSnackbar(Context context, ViewGroup viewGroup,
                                                       ErrorSnackbarConfig errorSnackbarConfig,
                                                       SnackbarCallback callback) {
        // Starts as INFINITE; only snackbars without an error code are switched to NORMAL below.
        SnackbarView snackbarView = new SnackbarView(context, viewGroup, AndesSnackbarType.ERROR,
                errorSnackbarConfig.message,
                AndesSnackbarDuration.INFINITE);
        // A server snackbar shows its code and stays up with no time limit; a network snackbar
        // without a code auto-dismisses after the NORMAL duration.
        String str = errorSnackbarConfig.errorCode;
        if (str != null) {
            snackbarView.setErrorCode(str);
        } else {
            AndesSnackbarDuration andesSnackbarDuration = AndesSnackbarDuration.NORMAL;
            snackbarView.setDuration(andesSnackbarDuration);
        }
        if (errorSnackbarConfig.retryListener != null) {
            // Forwards the click to the config's listener; it is final, so the action always calls
            // the listener present when the snackbar was built.
            View.OnClickListener onClickListener = view -> errorSnackbarConfig.retryListener.onClick(view);
            String string = viewGroup.getContext().getResources().getString(R.string.error_handler_core_retry_button);
            LandingUtils.checkNotNullValue(string, "root.context.resources.g\u2026andler_core_retry_button)");
            snackbarView.setAction(new SnackbarAction(string, onClickListener));
        }
        // The callback is added before show(), so it is already attached when the snackbar first
        // appears.
        snackbarView.addCallback(callback);
        snackbarView.show();
        return snackbarView;
    }

    /**
     * Requires a non-null errorCode and overwrites any errorCode already on the caller's config,
     * which is mutated in place.
     */
    public static final SnackbarView createSnackbarWithTracking(Context context, ViewGroup viewGroup,
                                                                ErrorSnackbarConfig errorSnackbarConfig,
                                                                ErrorCodeContext errorCode) {
        // Only errorCode is null-checked here; context, viewGroup and the config are used without
        // checks.
        LandingUtils.checkParameterNotNull(errorCode, "errorCodeContext");
        ErrorContext errorContext = l.e(errorCode);
        errorContext.codeId = d.f();
        errorSnackbarConfig.errorCode = com.facebook.appevents.integrity.a.h(errorContext);
        // Source 0 makes the callback dispatch on every show, since errorContext was just built
        // here.
        return configureSnackbar(context, viewGroup, errorSnackbarConfig, new ErrorSnackbarCallback(errorContext,
                context, 0));
    }
}
