/*
 * Supplies the feedback error screen for server failures: the server image, a lazily built
 * config's title and subtitle, and a retry action when a listener exists. The constructor forces
 * the lazy config and runs error tracking on it, stamping errorModel.codeId and the config's
 * errorCode. Because the lazy value is cached, getErrorCode later reads the same config instance
 * that tracking wrote to.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.content.Context;
import android.view.View;

import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Creates an instance of the error-screen api for server errors.
 */
public final class ServerAndesFeedbackScreenErrorComponent
    implements com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorComponent {

    public final Context context;
    public final ErrorContext errorModel;
    public final View.OnClickListener retryListener;
    public final Lazy errorScreenConfig$delegate;

    public ServerAndesFeedbackScreenErrorComponent(Context context, ErrorContext errorModel,
                                                   View.OnClickListener retryListener) {
        this.context = context;
        this.errorModel = errorModel;
        this.retryListener = retryListener;
        // Must be assigned before the tracking call below; reading the delegate while it is still
        // null would throw.
        this.errorScreenConfig$delegate = kotlin.LazyKt.lazy(
                new ServerErrorScreenConfigProvider(this));

        // Forces lazy creation inside the constructor; the provider receives this while it is
        // still being built, but context, errorModel and retryListener are already set.
        ErrorScreenBuilder.applyErrorTracking(getErrorScreenConfig(), errorModel);
    }

    @Override
    public final com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent getContent() {
        ErrorScreenConfig config = getErrorScreenConfig();
        return new com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent(config.title,
                config.subtitle,
                ErrorScreenBuilder.getServerErrorImage(context),
                ErrorScreenBuilder.createRetryAction(context, getErrorScreenConfig()));
    }

    @Override
    public final Function0 getOnViewCreated() {
        // Builds a new action bound to this component on each call.
        return new ServerErrorViewCreatedAction(this);
    }

    @Override
    public final String getErrorCode() {
        return getErrorScreenConfig().errorCode;
    }

    /**
     * Each call goes through the lazy delegate and returns the one cached config.
     */
    public final ErrorScreenConfig getErrorScreenConfig() {
        return (ErrorScreenConfig) errorScreenConfig$delegate.getValue();
    }
}
