/*
 * Ends a feedback display by handing its listener and configuration to
 * FeedbackViewDelegate.finishFlow when the countdown finishes. startDismissTimer builds it with
 * the configuration's timeout as both length and interval, show starts it, and cancelTimers stops
 * it.
 */
package com.quanerex.android.registration.core.view.custom.feedback;

import android.os.CountDownTimer;

import com.quanerex.android.registration.core.model.FeedbackConfiguration;

public final class DismissFeedbackTimer extends CountDownTimer {

    public final FeedbackListener listener;
    public final FeedbackViewDelegate delegate;
    public final FeedbackConfiguration configuration;

    public DismissFeedbackTimer(final FeedbackViewDelegate delegate, final long millisInFuture, final long countDownInterval, final FeedbackListener listener, final FeedbackConfiguration configuration) {
        super(millisInFuture, countDownInterval);
        this.delegate = delegate;
        this.listener = listener;
        this.configuration = configuration;
    }

    @Override
    public void onFinish() {
        delegate.finishFlow(listener, configuration);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // no-op
    }
}
