/*
 * Serializable payload for an overlay event: the brick to show and the container brick it belongs
 * to. The values come from an OverlayBuilder, copied once, or stay null after the empty
 * constructor.
 */
package com.quanerex.android.flox.engine.event_data_models.overlay;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class OverlayEventData implements Serializable {

    private static final long serialVersionUID = 5613374130048324312L;

    private String brickId;
    private String containerBrickId;

    public OverlayEventData() {

    }

    /**
     * A null builder throws NullPointerException, and null ids in the builder are copied as null.
     */
    public OverlayEventData(OverlayBuilder builder) {
        this.brickId = builder.brickId;
        this.containerBrickId = builder.containerBrickId;
    }

    public String getBrickId() {
        return brickId;
    }

    public String getContainerBrickId() {
        return containerBrickId;
    }
}
