/*
 * Contract for an Updatable model that exposes a last-update model through a getter and a setter,
 * and takes another model as an update.
 */
package com.quanerex.android.addresses.core.framework.flox.core;

import com.quanerex.android.flox.engine.flox_models.Updatable;

public interface FloxUpdatableModel extends Updatable {
    FloxUpdatableModel getLastUpdate();

    void setLastUpdate(FloxUpdatableModel floxUpdatableModel);

    void update(FloxUpdatableModel floxUpdatableModel);
}
