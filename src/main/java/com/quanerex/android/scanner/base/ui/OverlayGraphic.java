package com.quanerex.android.scanner.base.ui;

import android.graphics.Canvas;

/**
 * A common base class for scanner overlay graphics. Extend this class and provide the graphics rendering
 * in the draw(Canvas canvas) method to provide a custom graphic in the associated {@link GraphicOverlay}
 * view.
 */
public abstract class OverlayGraphic {

    public GraphicOverlay overlay;

    /**
     * Throws when overlay was never assigned, so overlay must be set before drawing.
     */
    public final GraphicOverlay getOverlay() {
        GraphicOverlay overlay;
        overlay = this.overlay;
        if (overlay == null) {
            throw new NullPointerException("GraphicOverlay cannot be null");
        }

        return overlay;
    }

    /**
     * Called from GraphicOverlay.onDraw while the overlay's lock is held.
     */
    abstract public void draw(Canvas canvas);

}
