/*
 * Factory that gives out ImageRenderer instances backed by ImageViewRenderer. create fails if no
 * processor was supplied.
 */
package com.quanerex.android.on.demand.resources.internal.renderer;

import com.quanerex.android.on.demand.resources.core.render.image.ImageViewRenderer;

import java.util.Objects;

public final class ImageRendererFactory implements RendererFactory {
    public final Object processor;

    public ImageRendererFactory(Object processor) {
        this.processor = processor;
    }

    @Override
    public final ImageRenderer create() {
        // Throws NullPointerException when the factory was built with a null processor.
        Objects.requireNonNull(this.processor);
        // Each call builds a new renderer, adapted to ImageRenderer.
        ImageViewRenderer renderer = new ImageViewRenderer();
        // The method reference turns renderFile into the single render method that ImageRenderer
        // declares.
        return renderer::renderFile;
    }
}
