package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.facebook.imagepipeline.cache.k;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app set id lookup that {@link UidManager#fetchIds()} starts on its own thread: asks the app
 * set client for the id, stores the id and its scope, then settles the device id.
 */
public final class AppSetIdFetcher implements Runnable, OnCompleteListener<AppSetIdInfo> {
    public final AppSetManager appSetManager;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AppSetIdFetcher(AppSetManager appSetManager) {
        this.appSetManager = appSetManager;
    }

    @Override
    public void run() {
        // The completion listener runs on its own single-thread executor, not on the main thread.
        Task<AppSetIdInfo> task = AppSet.getClient(appSetManager.context.getApplicationContext()).getAppSetIdInfo();
        task.addOnCompleteListener(executor, this);
    }

    @Override
    public void onComplete(Task<AppSetIdInfo> task) {
        executor.shutdown();
        // On success the id and scope are stored; on failure only an exception, if one is present,
        // is logged. Either way the device-id step below still runs.
        if (task.isSuccessful()) {
            appSetManager.appSetId = task.getResult().getId();
            appSetManager.appSetScope = task.getResult().getScope();
            MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
            Context context = appSetManager.context;
            String str = appSetManager.appSetId;
            synchronized (companion) {
                // Skips a null or empty id, and one equal to the current device id.
                if (!(str == null || str.length() == 0) && !LandingUtils.equalsNullSafe(str, companion.getDeviceId(context))) {
                    MelidataStorageManager.appSetId = str;
                    companion.saveValue(context, "appSetId", str);
                }
                if (appSetManager.appSetScope != null) {
                    // The scope is saved as a decimal string, e.g. 1 becomes "1".
                    MelidataStorageManager.appSetScope = String.valueOf(appSetManager.appSetScope.intValue());
                    companion.saveValue(context, "appSetScope", MelidataStorageManager.appSetScope);
                }
            }
        } else if (task.getException() != null) {
            k.m.recordError(new Throwable("/app-set-id/error", task.getException()), java.util.Collections.emptyMap());
        }
        UidManager uidManager = appSetManager.appSetInfo;
        if (uidManager == null) {
            return;
        }
        // If the flag is set or there is no app set id, an existing device id is kept; when none
        // exists, a random UUID with "-r" appended is stored. Otherwise the app set id replaces the
        // device id.
        MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
        if (UidManager.enabled || uidManager.getAppSetId() == null) {
            if (companion.getDeviceId(uidManager.context) == null) {
                companion.setDeviceId(uidManager.context, UUID.randomUUID().toString() + "-r");
            }
            return;
        }
        companion.setDeviceId(uidManager.context, uidManager.getAppSetId());
    }
}
