package com.quanerex.android.flox.engine.behaviours;

import android.content.Context;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

/**
 * Defines the behaviour of a Flox based screen that can render a FloxBrick
 */
public interface FloxRenderizable extends FloxInstantiable {

    /**
     * Defines how the container FloxBrick is got.
     * @return The FloxBrick rendered by the Flox based View
     */
    FloxBrick<?> getContainerBrick(Context context);

    /**
     * Defines which container FloxBrick id is got.
     * @return The id of the FloxBrick rendered by the Flox based View
     */
    String getContainerBrickId();

}
