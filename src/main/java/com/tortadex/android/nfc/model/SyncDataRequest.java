/*
 * Wraps a map from string keys to maps of string pairs, and equals, hashCode and toString all
 * delegate to that map.
 */
package com.tortadex.android.nfc.model;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class SyncDataRequest {
    private final Map<String, Map<String, String>> outputs;

    public SyncDataRequest(Map<String, ? extends Map<String, String>> outputs) {
        LandingUtils.checkParameterNotNull(outputs, "outputs");

        // The unchecked cast only drops the wildcard and makes no copy, so later changes to the
        // caller's map are visible through this request.
        this.outputs = (Map<String, Map<String, String>>) (Map) outputs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncDataRequest)) {
            return false;
        }
        SyncDataRequest request = (SyncDataRequest) obj;
        return LandingUtils.equalsNullSafe(outputs, request.outputs);
    }

    public final int hashCode() {
        return outputs.hashCode();
    }

    public String toString() {
        return "SyncDataRequest(outputs=" + outputs + ")";
    }
}
