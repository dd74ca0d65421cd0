/*
 * Ends the current flox: its entry is removed from the shared FloxRegistry by id,
 * InitTagActivity.returnAndFinish is called with the flox's current context, and the callback, if
 * given, is completed.
 */
package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxRegistry;
import com.quanerex.android.flox.engine.InitTagActivity;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs the action required for finish current flox container
 */
public final class FinishFloxPerformer implements Performer {
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final FloxRegistry floxRegistry = FloxRegistry.getInstance();
        final String id = flox.getId();
        // Removal comes first, so the id is already gone from the registry's floxes when the
        // container finishes.
        floxRegistry.floxes.remove(id);
        InitTagActivity.returnAndFinish(flox.getCurrentContext());
        if (callback != null) {
            callback.onComplete();
        }
    }
}
