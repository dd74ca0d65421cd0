/*
 * Supplies the feedback error screen for network failures: the network image, a title and subtitle
 * from a config, and a retry action when a listener exists. The config is built lazily by a
 * provider on the first getValue of the delegate and cached after that. No error tracking runs
 * here, so no error code is ever produced.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Creates an instance of the error-screen api for a network-request.
 */
public final class NetworkErrorComponent
    implements com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorComponent {

    public final Context context;
    public final View.OnClickListener retryListener;
    public final Lazy errorScreenConfig$delegate;

    public NetworkErrorComponent(Context context, View.OnClickListener retryListener) {
        this.context = context;
        this.retryListener = retryListener;
        // The provider gets this component, whose context and retryListener are already assigned
        // above.
        this.errorScreenConfig$delegate = kotlin.LazyKt.lazy(new NetworkErrorScreenConfigProvider(
                this));
    }

    @Override
    public final com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent getContent() {
        // Both reads of the delegate return the same cached config, because a Kotlin lazy value is
        // computed once.
        ErrorScreenConfig config = (ErrorScreenConfig) errorScreenConfig$delegate.getValue();
        return new com.quanerex.android.andesui.feedback.screen.error.FeedbackScreenErrorContent(config.title,
                config.subtitle,
                ErrorScreenBuilder.getNetworkErrorImage(context),
                ErrorScreenBuilder.createRetryAction(context, (ErrorScreenConfig)
                        errorScreenConfig$delegate.getValue()));
    }

    @Override
    public final Function0 getOnViewCreated() {
        return NetworkErrorViewCreatedAction.INSTANCE;
    }

    @Override
    public final String getErrorCode() {
        // Always null, because this component never calls applyErrorTracking and so has no code to
        // report.
        return null;
    }
}
