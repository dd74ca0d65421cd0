/*
 * DrawableMapHandler implementation that only holds the DrawableMapLayout it was built with.
 */
package com.tortadex.android.components.ui.component.drawable_map;

public final class DrawableMapLayoutBinder implements DrawableMapHandler {
    public final DrawableMapLayout layout;

    public DrawableMapLayoutBinder(DrawableMapLayout drawableMapLayout) {
        this.layout = drawableMapLayout;
    }
}
