/*
 * Turns an upload-photo step event into a background WorkManager job. execute copies the photo
 * reference, URL path and five notification fields into the job's input data under fixed keys,
 * which the worker must read back by the same names. The job needs a connected network, retries
 * with exponential backoff, and is enqueued as unique work named after the photo reference.
 */
package com.tortadex.android.poe.event;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.poe.worker.UploadPhotoWorker;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class InitUploadPhotoEventCommander implements StepEventCommand {
    public final Context context;

    public InitUploadPhotoEventCommander(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void execute(StepEvent event, Map map) {
        LandingUtils.checkNotNullParameter(event, "event");
        // The cast throws ClassCastException if any other StepEvent type is routed here.
        InitUploadPhotoEvent initUploadPhotoEvent = (InitUploadPhotoEvent) event;
        HashMap hashMap = new HashMap();
        hashMap.put("PHOTO_TO_UPLOAD", initUploadPhotoEvent.getPhotoToUpload());
        hashMap.put("POE_URL_PATH", initUploadPhotoEvent.getUrlPath());
        hashMap.put("NOTIFICATION_TITLE", initUploadPhotoEvent.getNotification().getTitle());
        hashMap.put("NOTIFICATION_CONTENT", initUploadPhotoEvent.getNotification().getContent());
        hashMap.put("NOTIFICATION_SMALL_ICON", initUploadPhotoEvent.getNotification().getSmallIcon());
        hashMap.put("NOTIFICATION_LARGE_ICON", initUploadPhotoEvent.getNotification().getLargeIcon());
        hashMap.put("NOTIFICATION_LINK", initUploadPhotoEvent.getNotification().getLink());
        Data inputData = new Data.Builder().putAll(hashMap).build();
        NetworkType networkType = NetworkType.CONNECTED;
        Constraints eVar = new Constraints.Builder().setRequiredNetworkType(networkType).build();
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(UploadPhotoWorker.class);
        requestBuilder.setInputData(inputData);
        // Using the photo reference as both tag and unique work name lets callers find or cancel
        // the job by that value.
        OneTimeWorkRequest.Builder zVar = requestBuilder.addTag(initUploadPhotoEvent.getPhotoToUpload());
        zVar.setConstraints(eVar);
        // Exponential backoff from 30 seconds makes retry delays run 30, 60, 120 seconds and so
        // on, as WorkManager doubles the delay per attempt.
        OneTimeWorkRequest workRequest = zVar.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS).build();
        // REPLACE cancels any pending or running job with the same photo reference before
        // enqueuing this one, so the newest event wins.
        WorkManager.getInstance(this.context).enqueueUniqueWork(initUploadPhotoEvent.getPhotoToUpload(), ExistingWorkPolicy.REPLACE, workRequest);
    }
}
