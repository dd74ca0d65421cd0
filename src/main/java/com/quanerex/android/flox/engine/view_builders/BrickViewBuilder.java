package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

/**
 * Creates and binds the view for one kind of brick.
 */
public interface BrickViewBuilder {

    /**
     * May return null, as several builders here do for bricks that have no view of their own.
     */
    View createView(Flox flox, FloxBrick brick);

    /**
     * Creates the container view for a brick, if the builder has one.
     *
     * @param flox flox instance used to create the view
     * @return the created view, else null
     */
    View createContainerView(Flox flox);

    /**
     * Binds a brick object to a previously created view.
     *
     * @param flox  to create children bricks if necessary
     * @param view  previously created view
     * @param brick data to set on view
     */
    void bindView(Flox flox, View view, FloxBrick brick);
}
