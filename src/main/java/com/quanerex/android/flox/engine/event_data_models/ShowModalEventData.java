/*
 * Serializable event data for showing a modal by brick id, with a title and a type. The
 * constructor copies all three values from ShowModalParams into final fields, so they cannot
 * change after construction. A null params argument fails on the first field read.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@SuppressWarnings({"unused"})
@Model
public class ShowModalEventData implements Serializable {
    private static final long serialVersionUID = -8265666053788732174L;

    public ShowModalEventData(ShowModalParams params) {
        title = params.title;
        brickId = params.brickId;
        type = params.type;
    }

    /**
     * Flox reference to be used in the event
     */
    private final String brickId;

    public String getTitle() {
        return title;
    }

    /**
     * Title of the modal
     */
    private final String title;

    public String getType() {
        return type;
    }

    /**
     * Type of the modal
     */
    private final String type;

    public String getBrickId() {
        return brickId;
    }

}
