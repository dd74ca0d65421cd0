/*
 * Mutable holder for the container brick id that the HideOverlayEventData constructor reads.
 */
package com.quanerex.android.flox.engine.event_data_models.overlay;

public final class HideOverlayBuilder {

    public String containerBrickId;
}
