package com.quanerex.android.registration.core.view.custom.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;

/**
 * Ends a running feedback progress: once it is complete, the step that came meanwhile is shown,
 * and the feedback hides unless the step starts with its own.
 */
public final class FeedbackProgressListener extends AnimatorListenerAdapter {

    public final FeedbackViewDelegate delegate;
    public final RegistrationScreen screen;
    public final boolean hideFeedback;

    public FeedbackProgressListener(final FeedbackViewDelegate delegate, final RegistrationScreen screen, final boolean hideFeedback) {
        this.delegate = delegate;
        this.screen = screen;
        this.hideFeedback = hideFeedback;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        animation.removeListener(this);
        if (hideFeedback) {
            delegate.hide();
        }
        screen.renderStep(screen.step, ((RegistrationPresenter) screen.presenterDelegate.presenter).registrationParams);
    }
}
