package com.quanerex.android.flox.engine.view_builders;

import android.content.Context;
import android.view.ViewGroup;

/**
 * V is the kind of ViewGroup the container uses.
 */
public interface BricksContainer<V extends ViewGroup> {
    /**
     * Initializes the container
     *
     * @param context valid context to create view
     */
    void initContainer(Context context);
}
