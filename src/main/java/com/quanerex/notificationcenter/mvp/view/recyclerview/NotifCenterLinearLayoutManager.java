/*
 * Linear layout manager for the notification list that runs the normal layout pass but catches any
 * IndexOutOfBoundsException it throws, reporting it to the crash tracker instead of letting it
 * crash the app.
 */
package com.quanerex.notificationcenter.mvp.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

public final class NotifCenterLinearLayoutManager extends LinearLayoutManager {
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown; the report carries it as the cause, so the original
            // stack trace stays available.
            CrashTracker.notifyException(new TrackableException("Error when animating items in the RecyclerView", e));
        }
    }

    public NotifCenterLinearLayoutManager(Context context) {
        super(context);
    }
}
