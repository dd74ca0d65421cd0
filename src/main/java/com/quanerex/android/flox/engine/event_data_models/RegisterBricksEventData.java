/*
 * Serializable event data holding a list of Flox bricks. The setter stores the given list
 * reference as it is, so later changes to that list show through getBricks, and a null list is
 * kept.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused"})
@Model
public class RegisterBricksEventData implements Serializable {
    private static final long serialVersionUID = 7346899075047751080L;

    private List<FloxBrick> bricks;

    /**
     * Get a list with entities
     *
     * @return the list with entities
     */
    public List<FloxBrick> getBricks() {
        return bricks;
    }

    public void setBricks(List<FloxBrick> bricks) {
        this.bricks = bricks;
    }
}
