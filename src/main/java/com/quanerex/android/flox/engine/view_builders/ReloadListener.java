package com.quanerex.android.flox.engine.view_builders;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;

/**
 * An event listener called when there's a reload in a brick with a scroll like
 * {@link PaginatedListViewBuilder}
 */
public interface ReloadListener extends Serializable {

    /**
     * Receives the reloaded brick, though implementations may rebuild from their own captured
     * brick instead.
     */
    void onReload(FloxBrick brick);
}
