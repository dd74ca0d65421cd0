/*
 * Drives a feedback overlay built from views the caller supplies: a layout, a spinner or circular
 * progress bar, a text line, a congratulation image and an optional dismiss button. show makes the
 * layout visible and hides whichever progress view is showing. It then reveals the image with a
 * circular animation, sets the text and, when the configuration's timeout is positive, starts a
 * DismissFeedbackTimer. When that timer fires, finishFlow either ends the flow through the
 * listener's screen and presenter or calls hide. hide puts the views back in their loading state
 * and cancels timers and progress. feedbackVisible records whether the overlay is showing.
 */
package com.quanerex.android.registration.core.view.custom.feedback;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanerex.android.registration.core.model.FeedbackConfiguration;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;
import com.quanerex.android.registration.core.view.custom.MeliCircleProgressBar;
import android.widget.Button;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedbackViewDelegate {

    public final Context context;

    public ViewGroup feedbackLayout;

    public boolean feedbackVisible;

    public MeliSpinner loadingSpinner;
    public MeliCircleProgressBar circularProgressBar;

    public TextView feedbackText;
    public View congratsImage;

    public Button dismissFeedbackButton;
    public DismissFeedbackTimer dismissFeedbackTimer;
    public DelayedMessageTimer delayedMessageTimer;

    public ArrayList feedbackConfigurations;

    /**
     * Timeout of the dismiss timer in milliseconds, 0 when there is none.
     */
    public int feedbackTimeOut;

    public Object animator;

    public FeedbackViewDelegate(final Context context, final ViewGroup feedbackLayout, final MeliSpinner loadingSpinner, final MeliCircleProgressBar circularProgressBar, final TextView feedbackText, final View congratsImage, final Button dismissFeedbackButton, final View.OnClickListener onDismissFeedbackListener) {
        // Only the application context is kept; it is used to read the animation duration in show
        // and does not tie the delegate to an activity's lifetime.
        this.context = context.getApplicationContext();

        this.feedbackLayout = feedbackLayout;
        this.loadingSpinner = loadingSpinner;
        this.circularProgressBar = circularProgressBar;
        this.feedbackText = feedbackText;
        this.congratsImage = congratsImage;

        this.dismissFeedbackButton = dismissFeedbackButton;
        // The button is optional; with null, no click listener is set and hideDismissButton skips
        // it, but setDismissMessage then needs an empty message.
        if (this.dismissFeedbackButton != null) {
            this.dismissFeedbackButton.setOnClickListener(onDismissFeedbackListener);
        }

        this.feedbackTimeOut = 0;
    }

    /**
     * Function to cancel pending timers and reset some variables
     */

    public void cancelTimers() {
        // Resetting the timeout to 0 keeps it consistent with the no-timer state left below.
        feedbackTimeOut = 0;
        if (dismissFeedbackTimer != null) {
            dismissFeedbackTimer.cancel();
            // Nulling the fields lets startDismissTimer, show and the next call here treat the
            // timers as gone.
            dismissFeedbackTimer = null;
        }
        if (delayedMessageTimer != null) {
            delayedMessageTimer.cancel();
            delayedMessageTimer = null;
        }
    }

    /**
     * Function to reset de animation of the circular progress
     */
    public void resetProgress() {
        if (circularProgressBar != null) {
            final Animator progressAnimator = circularProgressBar.animator;
            if (progressAnimator != null) {
                // Listeners are removed first so the cancel below does not notify them of the
                // cancellation and end.
                progressAnimator.removeAllListeners();
                circularProgressBar.animator.cancel();
            }
            circularProgressBar.stopAnimation();
            circularProgressBar.progressBar.setProgress(0);
            // Marks the bar idle after its animation has been stopped and its progress set back to
            // 0.
            circularProgressBar.inProgress = false;
        }
    }

    /**
     * Either ends the registration flow for the listener's screen or hides the overlay;
     * configuration is read on both paths, so it must be non-null even without a listener.
     */
    public void finishFlow(final FeedbackListener listener, final FeedbackConfiguration configuration) {
        if (listener != null) {
            // The listener must be a RegistrationScreen, or this cast throws ClassCastException.
            final RegistrationScreen registrationScreen = (RegistrationScreen) listener;
            registrationScreen.hideFeedback();
            if (configuration.shouldFinishFlow()) {
                // A "success" UI type hands off to the presenter's congrats handling; any other
                // type sends the authentication event and then finishes the screen with RESULT_OK.
                if ("success".equals(configuration.getUiType())) {
                    ((RegistrationPresenter) (registrationScreen.presenterDelegate.presenter)).onCongratsFinished();
                } else {
                    ((RegistrationPresenter) (registrationScreen.presenterDelegate.presenter)).sendAuthenticationEvent();
                    registrationScreen.finishWithResult(Activity.RESULT_OK);
                }
            }
        }
        // When the flow finishes through a listener the views are left as they are; otherwise the
        // overlay is hidden here.
        if (!configuration.shouldFinishFlow() || listener == null) {
            hide();
        }
    }

    /**
     * Function to hide UI of this delegate (Feedback view), without the listener nor
     * the configurations.
     */
    public void hide() {
        if (feedbackLayout != null) {
            feedbackLayout.setVisibility(View.GONE);
        }
        if (loadingSpinner != null) {
            // The spinner is made visible again so the layout is back in its loading look for the
            // next show.
            loadingSpinner.setVisibility(View.VISIBLE);
        }
        if (congratsImage != null) {
            // INVISIBLE rather than GONE keeps the image laid out, so it still has a size for the
            // reveal centre computed in show.
            congratsImage.setVisibility(View.INVISIBLE);
        }
        if (circularProgressBar != null) {
            circularProgressBar.setVisibility(View.GONE);
        }
        // Progress is reset and timers cancelled so no pending dismiss or delayed message fires
        // after hiding.
        resetProgress();
        cancelTimers();

        setFeedbackText("");
        hideDismissButton();

        this.feedbackVisible = false;
    }

    public void hideDismissButton() {
        if (dismissFeedbackButton != null) {
            dismissFeedbackButton.setText("");
            dismissFeedbackButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty message hides the button; a non-empty one needs dismissFeedbackButton to be
     * non-null.
     */
    public void setDismissMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            hideDismissButton();
        } else {
            dismissFeedbackButton.setText(message);
            dismissFeedbackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text under the loading, if it is null or empty the TextView
     * will be hidden.
     */
    public void setFeedbackText(final String text) {
        if (feedbackText != null) {
            if (TextUtils.isEmpty(text)) {
                feedbackText.setText("");
                feedbackText.setVisibility(View.GONE);
            } else {
                feedbackText.setText(text);
                feedbackText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces any earlier dismiss timer but does not start the new one; show does that. A timeout
     * of 0 or less leaves no timer and feedbackTimeOut at 0.
     */
    public void startDismissTimer(final FeedbackConfiguration feedbackConfiguration, final FeedbackListener listener) {
        if (dismissFeedbackTimer != null) {
            dismissFeedbackTimer.cancel();
        }
        final int timeout = feedbackConfiguration.getTimeOut();
        if (timeout > 0) {
            feedbackTimeOut = timeout;

            // Length and interval are both the timeout, so for 3000 the timer finishes once after
            // 3 s with no intermediate tick in between.
            dismissFeedbackTimer = new DismissFeedbackTimer(this, timeout, timeout, listener, feedbackConfiguration);
        } else {
            feedbackTimeOut = 0;
            dismissFeedbackTimer = null;
        }
    }

    public void show(final FeedbackConfiguration feedbackConfiguration, final FeedbackListener listener) {
        // show needs feedbackLayout, circularProgressBar, loadingSpinner and congratsImage to be
        // non-null.
        feedbackLayout.setVisibility(View.VISIBLE);

        // Dismiss button
        final String dismissMessage = feedbackConfiguration.getDismissMessage();
        setDismissMessage(dismissMessage);

        if (animator == null) {
            animator = new Object();
        }

        // Whichever progress view is currently visible is the one hidden below; the spinner is
        // used when the circular bar is not visible.
        final View view = circularProgressBar.getVisibility() == View.VISIBLE ? circularProgressBar : loadingSpinner;

        final Object currentAnimator = animator;
        final View feedbackImage = congratsImage;
        final int duration = context.getResources().getInteger(android.R.integer.config_longAnimTime);
        Objects.requireNonNull(currentAnimator);
        view.setVisibility(View.INVISIBLE);
        // The reveal grows from the image centre to the distance of its corners; for a 200 by 100
        // image that is centre (100, 50) and radius about 111.8, so the whole image is uncovered.
        final int midX = feedbackImage.getWidth() / 2;
        final int midY = feedbackImage.getHeight() / 2;

        final float distance = (float) Math.hypot(midX, midY);
        final Animator revealAnimator = ViewAnimationUtils.createCircularReveal(feedbackImage, midX, midY, 0, distance);

        // Visibility is set after the animator is created and before it starts, so the image
        // appears from radius 0.
        feedbackImage.setVisibility(View.VISIBLE);
        revealAnimator.setDuration(duration);
        revealAnimator.start();

        feedbackVisible = true;

        setFeedbackText(feedbackConfiguration.getContentMessage());
        // The timer is started only when startDismissTimer created one, that is when the timeout
        // was positive.
        startDismissTimer(feedbackConfiguration, listener);

        if (dismissFeedbackTimer != null) {
            dismissFeedbackTimer.start();
        }
    }

    @Override
    public String toString() {
        return "FeedbackViewDelegate{" +
            "context=" + context +
            ", feedbackLayout=" + feedbackLayout +
            ", loadingSpinner=" + loadingSpinner +
            ", circularProgressBar=" + circularProgressBar +
            ", feedbackText=" + feedbackText +
            ", congratsImage=" + congratsImage +
            ", dismissFeedbackButton=" + dismissFeedbackButton +
            ", dismissFeedbackTimer=" + dismissFeedbackTimer +
            ", delayedMessageTimer=" + delayedMessageTimer +
            ", feedbackConfigurations=" + feedbackConfigurations +
            ", feedbackTimeOut=" + feedbackTimeOut +
            ", animator=" + animator +
            '}';
    }
}
