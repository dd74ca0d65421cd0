/*
 * Shows the generic error screen for a front-web error whose code context the caller supplies
 * directly, unlike GenericErrorDescriptor, which derives it from a WebkitPageError.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.widget.FrameLayout;

import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.error.PageWebkitErrorScreenInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GenericFrontWebErrorDescriptor extends ErrorDescriptor {
    public GenericFrontWebErrorDescriptor(ErrorCodeContext codeContext, Function0 buttonAction) {
        super(new PageWebkitErrorScreenInfo(buttonAction, codeContext));
    }

    @Override
    public final void showError(FrameLayout content, PageConfigStore webkitErrorConfig) {
        LandingUtils.checkNotNullParameter(webkitErrorConfig, "webkitErrorConfig");
        Function0 buttonAction = this.errorModel.buttonAction;
        // A retry action, when present, is wrapped in GenericFrontWebErrorClickListener and then
        // in a kind 2 FunctionClickListener; when it is absent, the screen is drawn with a null
        // listener.
        Function1 clickAction = buttonAction != null ? new GenericFrontWebErrorClickListener(buttonAction) : null;
        ErrorScreenRenderer.showGenericError(content, clickAction != null ? new FunctionClickListener(clickAction, 2) : null, this.errorModel.errorCodeContext);
    }
}
