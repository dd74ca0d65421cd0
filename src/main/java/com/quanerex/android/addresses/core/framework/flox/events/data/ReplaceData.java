/*
 * Serializable payload pairing an arbitrary data object with an optional map of ReplacementData
 * keyed by string. data is checked at construction and replacements is not, so only replacements
 * may be null. Both fields feed equals and hashCode.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Map;

@Model
public final class ReplaceData implements Serializable {

    private final Object data;

    private final Map<String, ReplacementData> replacements;

    public ReplaceData(Object data, Map<String, ReplacementData> replacements) {
        LandingUtils.checkParameterNotNull(data, "data");
        this.data = data;
        // Stored by reference without a copy; may be null.
        this.replacements = replacements;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReplaceData)) {
            return false;
        }
        ReplaceData replaceData = (ReplaceData) obj;
        return LandingUtils.equalsNullSafe(this.data, replaceData.data) && LandingUtils.equalsNullSafe(this.replacements, replaceData.replacements);
    }

    public final Object getData() {
        return this.data;
    }

    public final Map<String, ReplacementData> getReplacements() {
        return this.replacements;
    }

    @Override
    public int hashCode() {
        // Example: a data hash of 5 with null replacements gives 5*31+0 = 155.
        return (this.data.hashCode() * 31) + (this.replacements == null ? 0 : this.replacements.hashCode());
    }

    @Override
    public String toString() {
        Object data = this.data;
        Map<String, ReplacementData> replacements = this.replacements;
        return "ReplaceData(data=" + data + ", replacements=" + replacements + ')';
    }
}
