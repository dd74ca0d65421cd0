/*
 * Serializable event data that names one brick by id. A plain setter and getter store and return
 * the id as given, with no null or format check.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@SuppressWarnings({"unused"})
@Model
public class RenderEventData implements Serializable {
    private static final long serialVersionUID = 7178199455888402649L;

    /**
     * The brick id
     */
    private String brickId;

    /**
     * Get the brick id
     *
     * @return the brick id
     */
    public String getBrickId() {
        return brickId;
    }

    public void setBrickId(String brickId) {
        this.brickId = brickId;
    }
}
