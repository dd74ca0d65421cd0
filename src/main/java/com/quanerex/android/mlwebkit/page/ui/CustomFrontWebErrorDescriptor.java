/*
 * Shows an error screen whose text and retry action come from a PageErrorScreenConfig. The
 * constructor splits that config: retryListener and the code context go into the shared
 * PageWebkitErrorScreenInfo, while title and subtitle stay in this object. showError later reads
 * both parts and passes an ErrorScreenModel to ErrorScreenRenderer.showCustomError.
 */
package com.quanerex.android.mlwebkit.page.ui;

import android.widget.FrameLayout;

import com.quanerex.android.errorhandler.v2.core.errorscreen.ErrorScreenModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigStore;
import com.quanerex.android.mlwebkit.page.error.PageWebkitErrorScreenInfo;
import com.quanerex.android.mlwebkit.pagenativeactions.model.PageErrorScreenConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Error descriptor that shows the title and subtitle supplied in a PageErrorScreenConfig.
 */
public final class CustomFrontWebErrorDescriptor extends ErrorDescriptor {
    public final String message;
    public final String title;

    public CustomFrontWebErrorDescriptor(ErrorCodeContext context, PageErrorScreenConfig result) {
        super(new PageWebkitErrorScreenInfo(result.retryListener, context));
        this.title = result.title;
        this.message = result.subtitle;
    }

    @Override
    public final void showError(FrameLayout content, PageConfigStore webkitErrorConfig) {
        LandingUtils.checkNotNullParameter(webkitErrorConfig, "webkitErrorConfig");
        PageWebkitErrorScreenInfo model = this.errorModel;
        ErrorCodeContext codeContext = model.errorCodeContext;
        // With no code context nothing is drawn, and the content frame is left untouched.
        if (codeContext != null) {
            String title = this.title;
            String message = this.message;
            Function0 buttonAction = model.buttonAction;
            // A null retry action yields a model with no click listener; otherwise the action is
            // wrapped twice, first as a Function1 and then as a kind 0 FunctionClickListener.
            Function1 clickAction = buttonAction != null ? new CustomFrontWebErrorClickListener(buttonAction) : null;
            ErrorScreenRenderer.showCustomError(content, new ErrorScreenModel(title, message, clickAction != null ? new FunctionClickListener(clickAction, 0) : null), codeContext);
        }
    }
}
