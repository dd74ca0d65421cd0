package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.UpdateBricksEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs the action required to update the bricks that belongs to the current Flox instance
 */
public final class UpdateBricksPerformer implements Performer {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final UpdateBricksEventData data = (UpdateBricksEventData) event.getData();
        // The event data must be non-null. Its bricks are passed to updateBricks as given.
        flox.updateBricks(data.getBricks());
        if (callback != null) {
            callback.onComplete();
        }
    }
}
