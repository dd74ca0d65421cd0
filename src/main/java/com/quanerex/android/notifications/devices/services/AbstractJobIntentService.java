/*
 * Base class for JobIntentService subclasses that lets an instance enqueue work for its own
 * runtime class, under the job id the subclass supplies.
 */
package com.quanerex.android.notifications.devices.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public abstract class AbstractJobIntentService extends JobIntentService {

    /**
     * The id the work of this service is enqueued under.
     */
    public abstract int getJobId();

    public void enqueueWork(Context context, Intent workIntent) {
        // A null intent is replaced with an explicit intent aimed at this class, so the framework
        // never receives null.
        if (workIntent == null) {
            workIntent = new Intent(context, getClass());
        }
        JobIntentService.enqueueWork(context, getClass(), getJobId(), workIntent);
    }
}
