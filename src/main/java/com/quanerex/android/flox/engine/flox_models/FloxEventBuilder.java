/*
 * Mutable builder for FloxEvent: set type, tracking and payload on the public fields, then
 * withPath stores the path and builds the event from this builder.
 */
package com.quanerex.android.flox.engine.flox_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.tracking.FloxTracking;

public final class FloxEventBuilder {

    @NonNull
    public String type;

    @NonNull
    public String path;

    @Nullable
    public FloxTracking tracking;

    @Nullable
    public Object payload;

    public final FloxEvent withPath(final String path) {
        this.path = path;
        return new FloxEvent(this);
    }

}
