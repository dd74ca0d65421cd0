package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * Base for all the Performers.
 */
public interface Performer extends PerformerMarker {
    /**
     * Performs specific Event behavior
     * @param flox the Flox Instance
     * @param event The Event to be performed
     * @param callback a callback to receive the action result.
     */
    void perform(@NonNull Flox flox, @NonNull FloxEvent event, @Nullable PerformerCallback callback);
}
