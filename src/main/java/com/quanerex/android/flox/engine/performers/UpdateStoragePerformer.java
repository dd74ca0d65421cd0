/*
 * Writes the event's key-value map into the flox storage, merging or replacing according to the
 * event's mode, and then completes the callback.
 */
package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.UpdateStorageEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.storage.FloxStorage;

import java.util.Map;

public final class UpdateStoragePerformer implements Performer {
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final UpdateStorageEventData data = (UpdateStorageEventData) event.getData();
        final Map<String, Object> keyValue = data.getStorageData();
        final FloxStorage storage = flox.getStorage();
        // A null mode means replace. Modes are compared case-sensitively, so "Merge" or any other
        // unknown string leaves storage unchanged while the callback still completes.
        String mode = "replace";
        if (data.getMode() != null) {
            mode = data.getMode();
        }
        if ("merge".equals(mode)) {
            storage.merge(keyValue);
        } else if ("replace".equals(mode)) {
            storage.replace(keyValue);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
