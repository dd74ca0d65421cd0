/*
 * Supplies a feedback error screen whose title and subtitle come from a config the caller passes
 * in, with no image and with a retry action only when the config has a retry listener. The
 * constructor runs error tracking, which writes a code id into the error model and a derived code
 * into the config's errorCode field. getErrorCode reads that field back, so it only holds the
 * tracked code because construction always runs the tracking first.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.content.Context;

import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;

import kotlin.jvm.functions.Function0;

/**
 * Creates an instance of the error-screen api for a custom request.
 */
public final class CustomAndesFeedbackScreenErrorComponent
    implements com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorComponent {

    public final Context context;
    public final ErrorContext errorModel;
    public final ErrorScreenConfig config;

    public CustomAndesFeedbackScreenErrorComponent(Context context, ErrorScreenConfig config,
                                                   ErrorContext errorModel) {
        this.context = context;
        this.config = config;
        this.errorModel = errorModel;

        // Mutates both arguments in place: errorModel.codeId and config.errorCode are overwritten,
        // even if they were set before.
        ErrorScreenBuilder.applyErrorTracking(config, errorModel);
    }

    @Override
    public final com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent getContent() {
        ErrorScreenConfig cfg = config;
        // The image argument is null, so unlike the network and server components no picture is
        // shown.
        return new com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent(cfg.title,
                cfg.subtitle, null, ErrorScreenBuilder.createRetryAction(context,
                cfg));
    }

    @Override
    public final Function0 getOnViewCreated() {
        // Builds a new action bound to this component on every call rather than sharing one
        // instance.
        return new CustomAndesFeedbackOnViewCreatedAction(this);
    }

    @Override
    public final String getErrorCode() {
        return config.errorCode;
    }
}
