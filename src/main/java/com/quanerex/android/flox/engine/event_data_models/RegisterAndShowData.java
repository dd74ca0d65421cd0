package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.io.Serializable;

/**
 * Common contract for payloads that carry the brick to register.
 */
@SuppressWarnings({"unused"})
public interface RegisterAndShowData extends Serializable {
    /**
     * Get the registered brick
     *
     * @return the registered brick
     */
    FloxBrick getBrick();
}
