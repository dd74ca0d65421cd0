/*
 * Builds and owns the app-set and advertising id helpers for one context. getAppSetId serves the
 * cached app-set id, reloading both id and scope from MelidataStorageManager when either is
 * missing, and returns null instead of an empty string. fetchIds starts a background app-set id
 * fetch on a new thread and requests advertising info at most once per AdvertisingManager, guarded
 * by its limitAdTracking flag.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;
import android.text.TextUtils;


import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class UidManager {
    public static boolean enabled;
    public final Context context;
    public final AppSetManager appSetManager;
    public final AdvertisingManager advertisingManager;

    public UidManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        AppSetManager appSetManager = new AppSetManager(context);
        // Gives the AppSetManager a reference back to this manager.
        appSetManager.appSetInfo = this;
        this.appSetManager = appSetManager;
        AdvertisingManager advertisingManager = new AdvertisingManager(context);
        this.advertisingManager = advertisingManager;
        this.context = context;
    }

    public final String getAppSetId() {
        AppSetManager appSetManager = this.appSetManager;
        // Falls back to the stored values when the id or its scope is not known yet
        if (TextUtils.isEmpty(appSetManager.appSetId) || appSetManager.appSetScope == null) {
            MelidataStorageManager.Companion companion = MelidataStorageManager.Companion;
            appSetManager.appSetId = companion.getAppSetId(appSetManager.context);
            appSetManager.appSetScope = companion.getAppSetScope(appSetManager.context);
        }
        // An empty id maps to null, so callers need only a null check.
        return TextUtils.isEmpty(appSetManager.appSetId) ? null : appSetManager.appSetId;
    }

    public final void fetchIds() {
        AppSetManager appSetManager = this.appSetManager;
        Objects.requireNonNull(appSetManager);
        try {
            // If the thread cannot be started, the failure is reported with the tag
            // "/app-set-id/error" and an empty attribute map instead of being thrown.
            new Thread(new AppSetIdFetcher(appSetManager)).start();
        } catch (Exception e) {
            k.m.recordError(new Throwable("/app-set-id/error", e), java.util.Collections.emptyMap());
        }
        AdvertisingManager advertisingManager = this.advertisingManager;
        // The flag is set before the fetch, so repeated fetchIds calls request advertising info
        // only once.
        if (!advertisingManager.limitAdTracking) {
            advertisingManager.limitAdTracking = true;
            advertisingManager.fetchAdvertisingInfo(1);
        }
    }

}
