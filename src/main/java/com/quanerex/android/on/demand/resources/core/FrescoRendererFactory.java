/*
 * Supplies a new FrescoImageRenderer on each create call, so renderers never share their image
 * builder.
 */
package com.quanerex.android.on.demand.resources.core;

import com.quanerex.android.on.demand.resources.internal.renderer.ImageRenderer;
import com.quanerex.android.on.demand.resources.internal.renderer.RendererFactory;

public final class FrescoRendererFactory implements RendererFactory {
    @Override
    public final ImageRenderer create() {
        return new FrescoImageRenderer();
    }
}
