package com.quanerex.android.flox.engine.behaviours;

import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

import java.util.List;

/**
 * Defines the behaviour of a Flox based screen where tracking can happen.
 */
public interface FloxTrackable extends FloxInstantiable {

    /**
     * Defines how the module name is got.
     * @return The name of the module
     */
    String getModule();

    /**
     * Defines which FloxTracking implementation is got.
     * @return The tracking implementation that is going to be used
     */
    FloxTracking getTracking();

    /**
     * Defines which container FloxBrick id is got.
     * @return The id of the FloxBrick rendered by the Flox based View, or null
     */
    String getContainerBrickId();

    /**
     * Defines which tracks are got.
     * @return The list of tracks used in the Flox based View
     */
    List getTracks();

    /**
     * Storage handed to the melidata configurator, together with the module, tracks and container
     * brick id.
     */
    FloxStorage getStorage();
}
