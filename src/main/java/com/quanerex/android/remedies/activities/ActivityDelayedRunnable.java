package com.quanerex.android.remedies.activities;

import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.remedies.presenters.CustomCameraPresenter;

/**
 * Runs one of the camera screen's delayed steps after delay ms, selected by kind: 1 shows the
 * polling's loading step (once the polling message has shown), 2 stops the polling of the loading
 * step, 3 turns the camera to its fallback step, a manual capture, when the automatic detection
 * gives up.
 */
public final class ActivityDelayedRunnable implements Runnable {
    public final CustomCameraActivity activity;
    public final long delay;
    public final int kind;

    public ActivityDelayedRunnable(CustomCameraActivity activity, long delay, int kind) {
        this.activity = activity;
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            switch (kind) {
                case 1:
                    activity.runOnUiThread(new CustomCameraActionTask(activity, 19));
                    return;
                case 2:
                    activity.runOnUiThread(new CustomCameraActionTask(activity, 16));
                    return;
                default:
                    activity.trackStepTime();
                    ((CustomCameraPresenter) activity.getPresenter()).setState(CustomCameraPresenter.State.FALLBACK);
                    activity.renderStep(0L);
                    activity.setClickListeners();
                    activity.stepStartTime = System.currentTimeMillis();
            }
        }, delay);
    }
}
