/*
 * Serializable payload carrying a single required tooltip id; equality and hashing use only that
 * id.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.io.Serializable;

@Model
public final class RemoveTooltipEventData implements Serializable {

    private final String id;

    public RemoveTooltipEventData(String id) {
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatThreeStrings("RemoveTooltipEventData(id=", this.id, ")");
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof RemoveTooltipEventData) && LandingUtils.equalsNullSafe(this.id, ((RemoveTooltipEventData) obj).id));
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on id directly, relying on the constructor check.
        return this.id.hashCode();
    }
}
