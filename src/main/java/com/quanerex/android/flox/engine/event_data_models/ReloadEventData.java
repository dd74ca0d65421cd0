package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused"})
@Model
public class ReloadEventData implements Serializable {
    private static final long serialVersionUID = -4805307864639202411L;

    /**
     * List of bricks to reload
     */
    private List<FloxBrick> bricks;

    /**
     * Get a list with bricks
     *
     * @return the list with bricks
     */
    public List<FloxBrick> getBricks() {
        return bricks;
    }
}
