package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

/**
 * Creates and binds the view for one kind of brick.
 */
public interface BrickViewBuilder<V extends View> {

    /**
     * May return null, as several builders here do for bricks that have no view of their own.
     * Unless a builder says otherwise, the brick's view is its container view.
     */
    default V createView(Flox flox, FloxBrick brick) {
        return createContainerView(flox);
    }

    /**
     * Creates the container view for a brick, if the builder has one.
     *
     * @param flox flox instance used to create the view
     * @return the created view, else null
     */
    V createContainerView(Flox flox);

    /**
     * Binds a brick object to a previously created view.
     *
     * @param flox  to create children bricks if necessary
     * @param view  previously created view
     * @param brick data to set on view
     */
    void bindView(Flox flox, V view, FloxBrick brick);
}
