package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

/**
 * Payload naming a container brick and the bricks to append to it.
 */
@Model
public class AppendEventData implements Serializable {
    private static final long serialVersionUID = 4649643002346333046L;

    private String containerBrickId;
    private List<FloxBrick> bricks;

    public AppendEventData(AppendEventDataParams params) {
        throw null;
    }

    /**
     * The no-argument constructor leaves both fields null, so both getters return null until the
     * fields are populated.
     */
    public AppendEventData() {
    }

    /**
     * Get container brick id
     *
     * @return the container brick id
     */
    @SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression"})
    public String getContainerBrickId() {
        return containerBrickId;
    }

    /**
     * Get a list with the bricks to append to the container
     *
     * @return the list with the bricks
     */
    @SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression"})
    public List<FloxBrick> getBricks() {
        return bricks;
    }
}
