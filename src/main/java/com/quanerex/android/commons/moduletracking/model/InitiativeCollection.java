/*
 * Serializable model that wraps a list of InitiativeModel entries, which Gson maps to the JSON key
 * "context". It has value-based equals, hashCode and toString.
 */
package com.quanerex.android.commons.moduletracking.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class InitiativeCollection {

    @SerializedName("context")
    private List<InitiativeModel> initiatives;

    public InitiativeCollection(List<InitiativeModel> list) {
        // The list is checked through LandingUtils before it is stored; hashCode later
        // dereferences it.
        LandingUtils.checkParameterNotNull(list, "initiatives");
        this.initiatives = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitiativeCollection)) {
            return false;
        }
        if (LandingUtils.equalsNullSafe(this.initiatives, ((InitiativeCollection) obj).initiatives)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // List.hashCode depends on element order and on each InitiativeModel.hashCode, so the same
        // models in another order hash differently.
        return this.initiatives.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InitiativeCollection(initiatives=");
        sb.append(this.initiatives);
        sb.append(")");
        return sb.toString();
    }
}
