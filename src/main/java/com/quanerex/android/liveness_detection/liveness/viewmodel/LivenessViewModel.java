/*
 * Holds the resources, flow id and timeout given to a liveness screen. startWatching starts the
 * watch work once, in the background on the IO dispatcher; isEnabled starts as true.
 */
package com.quanerex.android.liveness_detection.liveness.viewmodel;

import android.app.Activity;
import android.content.res.Resources;

import androidx.camera.core.impl.utils.executor.h;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlinx.coroutines.Dispatchers;

public final class LivenessViewModel extends ViewModel {
    public final long timeoutMillis;
    public final Resources resources;
    public final String flowId;
    public boolean isWatching;
    public final MutableLiveData state;
    public boolean isEnabled;

    public LivenessViewModel(Resources resources, String flowId, long timeoutMillis) {
        this.resources = resources;
        this.flowId = flowId;
        this.timeoutMillis = timeoutMillis;
        this.isEnabled = true;
        this.state = new MutableLiveData();
    }

    public final void startWatching(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        // While isWatching is true, a call returns at once and launches nothing.
        if (isWatching) {
            return;
        }
        // Runs the watch coroutine on the IO dispatcher and hands it this view model and the
        // caller's activity.
        LandingUtils.startCoroutineAsync(h.E(this), Dispatchers.getIO(), null, new FaceTecActivityViewModel$startWatching$1(this, activity, null), 2);
    }
}
