/*
 * Pairs an optional RequestWithArgumentsEventData with a map from String keys to ReplaceData
 * values, as a Serializable object. The constructor passes updateBricks to
 * LandingUtils.checkNotNull but stores requestData unchecked. hashCode reflects that split: it
 * guards requestData against null but calls updateBricks.hashCode() directly.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Map;

@Model
public final class CustomUpdateBricksEventData implements Serializable {

    private final RequestWithArgumentsEventData requestData;

    private final Map<String, ReplaceData> updateBricks;

    public CustomUpdateBricksEventData(RequestWithArgumentsEventData requestData,
                                       Map<String, ReplaceData> updateBricks) {
        // Runs before either field is assigned. hashCode later depends on updateBricks being
        // non-null.
        LandingUtils.checkNotNull(updateBricks, "updateBricks");
        this.requestData = requestData;
        // The map reference is kept without copying, so the caller and this object share the same
        // map.
        this.updateBricks = updateBricks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CustomUpdateBricksEventData)) {
            return false;
        }

        CustomUpdateBricksEventData customUpdateBricksEventData = (CustomUpdateBricksEventData) o;

        if (!LandingUtils.equalsNullSafe(this.requestData, customUpdateBricksEventData.requestData)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(this.updateBricks, customUpdateBricksEventData.updateBricks)) {
            return false;
        }

        return true;

    }

    public final RequestWithArgumentsEventData getRequestData() {
        return this.requestData;
    }

    public final Map<String, ReplaceData> getUpdateBricks() {
        return this.updateBricks;
    }

    /**
     * requestData's hash (0 if null) times 31, plus the map's hash. Example: a null requestData
     * and an empty map give 0 * 31 + 0 = 0.
     */
    @Override
    public int hashCode() {
        RequestWithArgumentsEventData requestData = this.requestData;
        int requestDataHash = (requestData == null ? 0 : requestData.hashCode()) * 31;

        return this.updateBricks.hashCode() + requestDataHash;
    }

    @Override
    public String toString() {
        RequestWithArgumentsEventData requestData = this.requestData;
        Map<String, ReplaceData> updateBricks = this.updateBricks;

        return "CustomUpdateBricksEventData(requestData=" + requestData + ", updateBricks=" + updateBricks + ")";
    }
}
