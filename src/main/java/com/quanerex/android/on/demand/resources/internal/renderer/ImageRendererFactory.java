package com.quanerex.android.on.demand.resources.internal.renderer;

import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.on.demand.resources.core.render.image.ImageViewRenderer;

import java.util.Objects;

public final class ImageRendererFactory implements RendererFactory {
    public final com.facebook.appevents.ondeviceprocessing.c processor;

    public ImageRendererFactory(com.facebook.appevents.ondeviceprocessing.c processor) {
        this.processor = processor;
    }

    @Override
    public final ImageRenderer create() {
        // Throws NullPointerException when the factory was built with a null processor.
        Objects.requireNonNull(this.processor);
        // Each call builds a new renderer wrapped in a ProxyHolder.
        ImageViewRenderer renderer = new ImageViewRenderer();
        return new ProxyHolder(renderer);
    }
}
