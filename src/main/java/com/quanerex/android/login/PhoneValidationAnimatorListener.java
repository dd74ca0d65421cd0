/*
 * Drives the phone validation screen around a progress animation. When the animation starts, it
 * shows the progress bar with the code-sent message and schedules a delayed task on the activity.
 * When it ends, the activity's codeReceived flag decides between showing a completed state and
 * falling back to manual code entry.
 */
package com.quanerex.android.login;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.login.api.LoginExceptionCode;
import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.Objects;

public final class PhoneValidationAnimatorListener implements Animator.AnimatorListener {
    public final PhoneValidationActivity activity;

    public PhoneValidationAnimatorListener(PhoneValidationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The flag's value at the moment the animation ends decides which branch runs.
        if (activity.codeReceived) {
            String message = activity.getString(R.string.login_code_was_verified);
            activity.progressBar.showCompleted();
            activity.progressBar.setText(message);
            activity.progressBar.announceForAccessibility(message);
            // Posts task 2 on this listener after PROGRESS_STEP_MS, so the completed state is
            // shown for that delay before the task runs.
            new Handler().postDelayed(new TaskRunnable(this, 2), PhoneValidationActivity.PROGRESS_STEP_MS.intValue());
        } else {
            // Manual entry path: stop listening on the event bus, log the autodetect failure, then
            // show the code input.
            activity.unregisterEventBus();
            Melidata2 melidata = activity.tracker.getMeliDataTracker();
            TrackType type = TrackType.EVENT;
            // This only checks that a tracker exists; the event itself is sent through a new
            // TrackBuilder.
            Objects.requireNonNull(melidata);
            new TrackBuilder(type, "/login/auth/phone_validation/sms_detection/autodetect_code_failure").send();
            try {
                final String message;
                // Users identified by phone (matched ignoring case) get the phone message as is.
                // Everyone else gets the email variant, passed through formatPhoneMessage.
                if ("phone".equalsIgnoreCase(activity.challengeResponse.embedded.login.embedded.user.identifiedBy)) {
                    message = activity.getString(R.string.login_phone_validation_could_not_detect_sms_code_when_phone);
                } else {
                    message = activity.formatPhoneMessage(activity.getString(R.string.login_phone_validation_could_not_detect_sms_code_when_email));
                }
                activity.messageView.announceForAccessibility(message);
                activity.showCodeInput(activity.getString(R.string.login_phone_validation_title), message, activity.getString(R.string.login_resend_by_call));
            } catch (NullPointerException e) {
                activity.showError(new LoginRequestException(LoginExceptionCode.RESOURCE_NOT_FOUND));
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setText(activity.formatPhoneMessage(activity.getString(R.string.login_code_was_send)));
        // The activity's task 1 is scheduled SMS_RETRIEVE_TIMEOUT_MS after the animation starts,
        // on the Looper of the thread running this callback.
        new Handler().postDelayed(new TaskRunnable(activity, 1), PhoneValidationActivity.SMS_RETRIEVE_TIMEOUT_MS.intValue());
    }
}
