/*
 * Shows the generic error screen for a WebkitPageError, with an optional retry button. The
 * four-argument constructor derives the code context through contextFor and takes the alternate
 * title and the description from the error. The five-argument form first sets to null the optional
 * arguments selected by a bit mask. showError wraps the retry action in a kind 1
 * FunctionClickListener.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.widget.FrameLayout;

import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.error.PageWebkitErrorScreenInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenericErrorDescriptor extends ErrorDescriptor {
    public GenericErrorDescriptor(WebkitPageError error, String message, Integer statusCode, Function0 buttonAction, int defaultsMask) {
        // Bits 2, 4 and 8 replace message, statusCode and buttonAction with null; for example,
        // mask 6 (bits 2 and 4) keeps only buttonAction. The result goes to the four-argument
        // constructor below.
        this(error, (defaultsMask & 2) != 0 ? null : message, (defaultsMask & 4) != 0 ? null : statusCode, (defaultsMask & 8) != 0 ? null : buttonAction);
    }

    @Override
    public final void showError(FrameLayout content, PageConfigStore webkitErrorConfig) {
        LandingUtils.checkNotNullParameter(webkitErrorConfig, "webkitErrorConfig");
        PageWebkitErrorScreenInfo model = this.errorModel;
        ErrorCodeContext codeContext = model.errorCodeContext;
        Function0 buttonAction = model.buttonAction;
        Function1 clickAction = buttonAction != null ? new GenericErrorClickListener(buttonAction) : null;
        // codeContext is passed on even when it is null, and contextFor returns null for an error
        // that has no context.
        ErrorScreenRenderer.showGenericError(content, clickAction != null ? new FunctionClickListener(clickAction, 1) : null, codeContext);
    }

    public GenericErrorDescriptor(WebkitPageError error, String message, Integer statusCode, Function0 buttonAction) {
        super(new PageWebkitErrorScreenInfo(buttonAction, contextFor(error, message, statusCode), error.getAltErrorTitle(), error.getDescription()));
    }

    // Copies the error's code context with the given status code and a non-empty message
    private static ErrorCodeContext contextFor(WebkitPageError error, String message, Integer statusCode) {
        LandingUtils.checkNotNullParameter(error, "error");
        ErrorCodeContext errorCodeContext = error.getErrorCodeContext();
        if (errorCodeContext == null) {
            return null;
        }
        // A null status code becomes 0 and an empty message becomes null, so statusCode null with
        // message "" gives code 0 and no message.
        int intValue = statusCode != null ? statusCode.intValue() : 0;
        if (message == null || message.length() == 0) {
            message = null;
        }
        String owner = errorCodeContext.owner;
        LandingUtils.checkNotNullParameter(owner, "owner");
        // The message takes the fourth place; the other fields are copied unchanged, in
        // constructor order.
        return new ErrorCodeContext(owner, errorCodeContext.errorValue, intValue, message, errorCodeContext.detail,
                errorCodeContext.customData, errorCodeContext.furyAppName, errorCodeContext.requestId);
    }
}
