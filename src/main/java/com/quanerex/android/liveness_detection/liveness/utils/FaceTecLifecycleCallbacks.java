/*
 * Ties a view model's watching to the foreground life of the session activity: when an activity
 * whose local class name contains "FaceTecSessionActivity" resumes, watching starts with that
 * activity, and when such an activity pauses, watching stops. Every other lifecycle event is left
 * empty.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;



import com.quanerex.android.liveness_detection.liveness.viewmodel.FaceTecActivityViewModel;


public final class FaceTecLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final FaceTecActivityViewModel viewModel;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String localClassName = activity.getLocalClassName();
        // A substring match, so any local class name holding this text counts and all other
        // activities are ignored.
        if (localClassName.contains("FaceTecSessionActivity")) {
            // The watching flag is cleared before the watching coroutine is cancelled.
            this.viewModel.stopWatching();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String localClassName = activity.getLocalClassName();
        if (localClassName.contains("FaceTecSessionActivity")) {
            // Each resume starts watching again, paired with the stop on pause.
            this.viewModel.startWatching(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * One view model is built per callbacks instance and shared by every activity these callbacks
     * see.
     */
    public FaceTecLifecycleCallbacks(Resources resources, String str, long value) {
        this.viewModel = new FaceTecActivityViewModel(resources, str, value);
    }
}
