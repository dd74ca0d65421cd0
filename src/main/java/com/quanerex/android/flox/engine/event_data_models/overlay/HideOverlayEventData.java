/*
 * Serializable payload naming the container brick whose overlay is to be hidden. The empty
 * constructor leaves the id null, and the builder constructor copies it once, with no setter
 * afterwards.
 */
package com.quanerex.android.flox.engine.event_data_models.overlay;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class HideOverlayEventData implements Serializable {

    private static final long serialVersionUID = 5613374130048324312L;

    private String containerBrickId;

    public HideOverlayEventData() {

    }

    /**
     * A null builder throws NullPointerException.
     */
    public HideOverlayEventData(HideOverlayBuilder builder) {
        this.containerBrickId = builder.containerBrickId;
    }

    public String getContainerBrickId() {
        return containerBrickId;
    }
}
