/*
 * Serializable payload naming the brick of a modal to dismiss; it has only a getter, so the id
 * stays null after plain construction.
 */
package com.quanerex.android.flox.engine.event_data_models.render;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class DismissModalEventData implements Serializable {

    private static final long serialVersionUID = -314589987699679934L;

    private String brickId;

    public String getBrickId() {
        return brickId;
    }
}
