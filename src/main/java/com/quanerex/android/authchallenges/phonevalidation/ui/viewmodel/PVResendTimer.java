package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel;

import android.os.CountDownTimer;

import com.quanerex.android.authchallenges.phonevalidation.data.model.PVStopEvent;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVTimerEvent;

import java.util.concurrent.TimeUnit;

/**
 * The code screen's resend countdown: the phone validation role of the merged
 * MultiTargetCountDownTimer (kind 2), which stays out of the build with its other roles. It runs
 * 30 s with 500 ms ticks, posting the seconds left on each tick and a stop event at the end.
 */
public final class PVResendTimer extends CountDownTimer {
    public final PVCodeValidationViewModel target;

    public PVResendTimer(PVCodeValidationViewModel target) {
        super(30000L, 500L);
        this.target = target;
    }

    @Override
    public final void onFinish() {
        target.sendResult.postValue(new PVStopEvent());
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        target.sendResult.postValue(new PVTimerEvent(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1L));
    }
}
