package com.quanerex.android.webkitlms.lms.web.di;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;

/**
 * Counts down the seconds that the course gives before it finishes, then runs its target.
 */
public final class LmsFinishTimer extends CountDownTimer {
    public Function0 target;

    public LmsFinishTimer(short seconds) {
        super(seconds * 1000L, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (target != null) {
            target.invoke();
        }
    }
}
