package com.quanerex.android.on.demand.resources.core.render;

import android.view.View;

import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;

import okio.Source;

/**
 * Renders a given resource
 */
public interface ResourceRenderer {

    /**
     * Renders a {@link Source} into a view.
     *
     * @param resourceName name of the resource.
     * @param view to be rendered.
     * @param source buffered source with network response
     */
    void renderStream(String resourceName,
                      View view,
                      Source source);

    /**
     * Renders a {@link File} into a view.
     *
     * @param resourceName name of the resource.
     * @param view to be rendered.
     * @param file downloaded file with network response.
     * @param renderListener listener to query for broadcasting error in rendering if any.
     */
    void renderFile(String resourceName,
                    View view,
                    File file,
                    RenderListener renderListener);

}
