package com.quanerex.android.melidata.storage;

import com.facebook.imagepipeline.cache.k;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id lookup that {@link AdvertisingManager#fetchAdvertisingInfo(int)} runs off the
 * caller's thread. A failed lookup is tried again up to maxAttempts times in all.
 */
public final class AdvertisingIdFetcher implements Runnable {
    public final AdvertisingManager advertisingManager;
    public final int maxAttempts;

    public AdvertisingIdFetcher(AdvertisingManager advertisingManager, int maxAttempts) {
        this.advertisingManager = advertisingManager;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public void run() {
        for (int attempt = 1; ; attempt++) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(advertisingManager.context);
                // A user who limits ad tracking is tracked without the id, and a stored one is removed.
                if (info.isLimitAdTrackingEnabled() || info.getId() == null) {
                    advertisingManager.advertisingId = null;
                    MelidataStorageManager.advertisingId = null;
                    MelidataStorageManager.cleanAdvertisingSharedPreference(advertisingManager.context);
                } else {
                    advertisingManager.advertisingId = info.getId();
                    MelidataStorageManager.Companion.setAdvertisingId(advertisingManager.context, info.getId());
                }
                return;
            } catch (Exception e) {
                if (attempt >= maxAttempts) {
                    k.m.recordError(new Throwable("/advertising-id/error", e), java.util.Collections.emptyMap());
                    return;
                }
            }
        }
    }
}
