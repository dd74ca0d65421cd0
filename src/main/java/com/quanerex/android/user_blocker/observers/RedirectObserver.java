/*
 * Reports how long the redirect check took as one REDIRECT/LOAD event per Success or Failure that
 * reaches onChanged, measured from the start time given at construction.
 */
package com.quanerex.android.user_blocker.observers;

import androidx.lifecycle.Observer;

import com.quanerex.android.user_blocker.data.Failure;
import com.quanerex.android.user_blocker.data.Result2;
import com.quanerex.android.user_blocker.data.Success;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;

import kotlin.Pair;

/**
 * Tracks how long the redirect check took, once its answer (or its error) arrives.
 */
public final class RedirectObserver implements Observer<Result2> {
    private final long startTime;

    public RedirectObserver(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onChanged(Result2 result) {
        // Idle and any other state track nothing.
        if (result instanceof Success || result instanceof Failure) {
            // The type is service_sync on success and SERVICE_ERROR on failure; a start at 1000 ms
            // and an answer at 1250 ms tracks duration 250.
            UserBlockerTracker.INSTANCE.track("REDIRECT/LOAD", result instanceof Success ? "service_sync" : "SERVICE_ERROR",
                    com.facebook.appevents.integrity.a.z(new Pair<>("duration", System.currentTimeMillis() - startTime)));
        }
    }
}
