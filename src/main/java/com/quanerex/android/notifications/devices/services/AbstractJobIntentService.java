package com.quanerex.android.notifications.devices.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.c;

public abstract class AbstractJobIntentService extends c {

    /**
     * A null intent is replaced by an explicit one targeting this class. Work is enqueued under
     * getJobId().
     */
    public void enqueueWork(Context context, Intent workIntent) {
        if (workIntent == null) {
            workIntent = new Intent(context, getClass());
        }
        JobIntentService.enqueueWork(context, getClass(), getJobId(), workIntent);
    }
}
