package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs Does Nothing by design
 */
public final class NoOpPerformer implements Performer {
    @Override
    public void perform(@NonNull Flox flox, @NonNull FloxEvent event, @Nullable final PerformerCallback callback) {
        // It is No op by design. It does nothing
        if (callback != null) {
            // The callback still completes, so a caller waiting on completion is not left waiting.
            callback.onComplete();
        }
    }
}
