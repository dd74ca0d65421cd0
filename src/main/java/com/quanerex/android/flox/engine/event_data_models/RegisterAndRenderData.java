/*
 * Serializable RegisterAndShowData implementation holding one mutable brick. The plain setter and
 * getter do no checks, so null is stored and returned as given.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

@SuppressWarnings({"unused"})
@Model
public class RegisterAndRenderData implements RegisterAndShowData {
    private static final long serialVersionUID = -6362839769492508850L;
    private FloxBrick brick;

    /**
     * Get the registered brick
     *
     * @return the registered brick
     */
    @Override
    public FloxBrick getBrick() {
        return brick;
    }

    public void setBrick(FloxBrick brick) {
        this.brick = brick;
    }
}
