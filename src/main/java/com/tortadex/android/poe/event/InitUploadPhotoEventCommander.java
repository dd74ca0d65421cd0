package com.tortadex.android.poe.event;

import android.content.Context;
import android.os.Build;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.e;
import androidx.work.g;
import androidx.work.r;
import androidx.work.s;
import androidx.work.z;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.poe.worker.UploadPhotoWorker;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptySet;
import kotlin.collections.p;

/**
 * Turns an InitUploadPhotoEvent into a background upload job named by the photo string.
 */
public final class InitUploadPhotoEventCommander implements StepEventCommand {
    public final Context context;

    public InitUploadPhotoEventCommander(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final void execute(StepEvent event, Map map) {
        LandingUtils.checkNotNullParameter(event, "event");
        // Assumes only InitUploadPhotoEvent is routed here; any other event type throws
        // ClassCastException.
        InitUploadPhotoEvent initUploadPhotoEvent = (InitUploadPhotoEvent) event;
        HashMap hashMap = new HashMap();
        hashMap.put("PHOTO_TO_UPLOAD", initUploadPhotoEvent.getPhotoToUpload());
        hashMap.put("POE_URL_PATH", initUploadPhotoEvent.getUrlPath());
        // Notification fields go in as separate flat string keys, one per field.
        hashMap.put("NOTIFICATION_TITLE", initUploadPhotoEvent.getNotification().getTitle());
        hashMap.put("NOTIFICATION_CONTENT", initUploadPhotoEvent.getNotification().getContent());
        hashMap.put("NOTIFICATION_SMALL_ICON", initUploadPhotoEvent.getNotification().getSmallIcon());
        hashMap.put("NOTIFICATION_LARGE_ICON", initUploadPhotoEvent.getNotification().getLargeIcon());
        hashMap.put("NOTIFICATION_LINK", initUploadPhotoEvent.getNotification().getLink());
        g inputData = new g(hashMap);
        g.d(inputData);
        NetworkType defaultNetworkType = NetworkType.NOT_REQUIRED;
        LinkedHashSet contentUriTriggers = new LinkedHashSet();
        // The upload waits until a network connection is available.
        NetworkType networkType = NetworkType.CONNECTED;
        LandingUtils.checkNotNullParameter(networkType, "networkType");
        // Content URI triggers are only kept from API 24 on
        Set triggers = Build.VERSION.SDK_INT >= 24 ? p.G1(contentUriTriggers) : EmptySet.INSTANCE;
        e eVar = new e(networkType, false, false, false, false, -1L, -1L, triggers);
        z requestBuilder = new r(UploadPhotoWorker.class);
        requestBuilder.c.e_2 = inputData;
        z zVar = (r) requestBuilder.a(initUploadPhotoEvent.getPhotoToUpload());
        zVar.c.j = eVar;
        // Exponential backoff from 30 seconds: retries wait about 30, 60, 120 seconds, doubling
        // each time.
        s workRequest = (s) ((r) zVar.c(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)).b();
        // Unique by photo string with REPLACE, so a new event for the same photo replaces any
        // pending upload of it.
        WorkManager.getInstance(this.context).e(initUploadPhotoEvent.getPhotoToUpload(), ExistingWorkPolicy.REPLACE, workRequest);
    }
}
