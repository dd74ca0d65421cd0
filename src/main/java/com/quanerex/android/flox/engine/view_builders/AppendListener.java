package com.quanerex.android.flox.engine.view_builders;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;
import java.util.List;

/**
 * An event listener called when there's an append in a brick with a scroll like
 * {@link PaginatedListViewBuilder}
 */
public interface AppendListener extends Serializable {

    /**
     * Receives only the bricks being appended, not the whole list.
     */
    void onAppend(List<FloxBrick> bricks);
}
