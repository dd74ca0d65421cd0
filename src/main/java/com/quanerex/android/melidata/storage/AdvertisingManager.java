/*
 * Holds the advertising id, the limit-ad-tracking flag and the context, and runs
 * AdvertisingIdFetcher with this manager on a background thread.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdvertisingManager {
    public String advertisingId;
    public Context context;
    public boolean limitAdTracking;

    public AdvertisingManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }

    public final void fetchAdvertisingInfo(int maxAttempts) {
        // Each call creates a new single-thread executor. Shutdown still runs the queued fetcher
        // before the thread ends, and the call returns without waiting.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AdvertisingIdFetcher(this, maxAttempts));
        executor.shutdown();
    }

}
