/*
 * Contract for drawing a fetched image file into a view for a given resource id.
 */
package com.quanerex.android.on.demand.resources.internal.renderer;

import android.view.View;

import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;

public interface ImageRenderer {
    /**
     * The listener argument is the RenderListener to pass along with the render call.
     */
    void render(String resourceId, View view, File file, RenderListener renderListener);
}
