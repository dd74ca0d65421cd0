/*
 * Serializable payload wrapping one brick id that the constructor requires; equality and hashing
 * depend only on that id.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.io.Serializable;

@Model
public final class PerformEventBrickData implements Serializable {

    private final String brickId;

    public PerformEventBrickData(String brickId) {
        LandingUtils.checkParameterNotNull(brickId, "brickId");
        this.brickId = brickId;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("PerformEventBrickData(brickId=", this.brickId, ")");
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof PerformEventBrickData) && LandingUtils.equalsNullSafe(this.brickId, ((PerformEventBrickData) obj).brickId));
    }

    public final String getBrickId() {
        return this.brickId;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on brickId directly, which is reachable only because the constructor
        // check guards against a null id.
        return this.brickId.hashCode();
    }
}
