package com.quanerex.android.flox.engine.tracking;

import android.content.Context;

import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.utils.LocalStorageCatalog;

/**
 * Hands each track of an event to the tracker of its provider. Tracks of other providers, such
 * as "no_track", are not sent.
 */
public final class TrackExecutor {

    public GoogleAnalyticsTracker googleAnalyticsTracker;

    public LocalStorageCatalog storageCatalog;

    public void track(FloxTrack track, Context context, FloxStorage storage) {
        String provider = track.getProvider();
        FloxTracker tracker = null;
        if ("melidata".equals(provider)) {
            MelidataTracker melidataTracker = new MelidataTracker();
            melidataTracker.storageConfig = storageCatalog;
            tracker = melidataTracker;
        } else if (googleAnalyticsTracker != null && googleAnalyticsTracker.getProvider().equals(provider)) {
            tracker = googleAnalyticsTracker;
        }
        if (tracker != null) {
            tracker.track(track, context, storage);
        }
    }
}
