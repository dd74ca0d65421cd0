/*
 * Runs delayed retry jobs: when the system starts one, its NEWS_ID and NEWS_RETRY extras are
 * copied into an Intent and enqueued on a new SwipeToRefreshService.
 */
package com.quanerex.notificationcenter.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class SwipeToRefreshScheduler extends JobService {
    public static int nextJobId = 131072;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        String string = jobParameters.getExtras().getString("NEWS_ID");
        int i = jobParameters.getExtras().getInt("NEWS_RETRY", 0);
        Intent intent = new Intent();
        intent.putExtra("NEWS_ID", string);
        intent.putExtra("NEWS_RETRY", i);
        new SwipeToRefreshService().enqueueWork(getApplicationContext(), intent);
        // Returning false marks the job as already finished, because the actual work runs in the
        // queued service.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
