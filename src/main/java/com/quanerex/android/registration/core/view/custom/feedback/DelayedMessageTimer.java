/*
 * Fades the message in on the delegate's feedback text once the countdown runs out; ticks are
 * ignored. FeedbackViewDelegate.cancelTimers cancels and drops it, which stops onFinish from
 * running.
 */
package com.quanerex.android.registration.core.view.custom.feedback;

import android.os.CountDownTimer;
import android.view.View;


public final class DelayedMessageTimer extends CountDownTimer {

    public final FeedbackViewDelegate delegate;
    public final CharSequence message;

    public DelayedMessageTimer(final FeedbackViewDelegate delegate, final long millisInFuture, final long countDownInterval, final CharSequence message) {
        super(millisInFuture, countDownInterval);
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void onFinish() {
        // Shows the message fully transparent and lets the posted runnable bring it in
        delegate.feedbackText.setAlpha(0.0F);
        delegate.feedbackText.setText(message);
        delegate.feedbackText.setVisibility(View.VISIBLE);
        // Posting the fade, even with no delay, lets the zero alpha and the new visibility take
        // effect before the animation starts from them.
        delegate.feedbackText.postDelayed(() -> delegate.feedbackText.animate().alpha(1.0F).start(), 0L);
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Not used
    }
}
