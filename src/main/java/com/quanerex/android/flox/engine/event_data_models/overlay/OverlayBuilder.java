/*
 * Mutable holder for the brick and container ids that the OverlayEventData constructor reads.
 */
package com.quanerex.android.flox.engine.event_data_models.overlay;

public final class OverlayBuilder {

    public String brickId;

    public String containerBrickId;
}
