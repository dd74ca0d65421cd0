/*
 * Factory contract for getting an ImageRenderer.
 */
package com.quanerex.android.on.demand.resources.internal.renderer;

public interface RendererFactory {
    ImageRenderer create();
}
