package com.quanerex.android.flox.engine.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerex.android.flox.engine.storage.FloxStorage;

/**
 * Sends the tracks of one provider: view tracks as screen views, any other kind as events.
 */
public abstract class FloxTracker {

    /**
     * The provider name that a track carries to be sent by this tracker.
     */
    public abstract String getProvider();

    public abstract void trackEvent(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage);

    public abstract void trackView(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage);

    public final void track(@NonNull FloxTrack trackData, @NonNull Context context, @NonNull FloxStorage storage) {
        TypedTrackData data = trackData.getData();
        if (data != null && "view".equals(data.getType())) {
            trackView(trackData, context, storage);
        } else {
            trackEvent(trackData, context, storage);
        }
    }
}
