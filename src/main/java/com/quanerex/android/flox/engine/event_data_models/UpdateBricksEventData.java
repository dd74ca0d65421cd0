/*
 * Serializable event data carrying the list of Flox bricks for an update, with the event type name
 * exposed as the constant TYPE. The list is read through getBricks, and the no-argument
 * constructor leaves it null.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

@Model
@SuppressWarnings({"unused", "WeakerAccess"})
public class UpdateBricksEventData implements Serializable {
    private static final long serialVersionUID = 5662315616426898692L;

    public UpdateBricksEventData(UpdateBricksParams params) {
        throw null;
    }

    public UpdateBricksEventData() {
    }

    /**
     * Type of the event
     */
    public static final String TYPE = "update_bricks";

    private List<FloxBrick> bricks;

    /**
     * Get a list with entities
     *
     * @return the list with entities
     */
    public List<FloxBrick> getBricks() {
        return bricks;
    }

}
