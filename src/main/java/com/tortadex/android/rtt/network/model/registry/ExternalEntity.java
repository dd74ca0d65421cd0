/*
 * Identifies the external entity that a device registration refers to by type and id. Both strings
 * are passed to LandingUtils.checkParameterNotNull in the constructor. Equality compares both
 * strings by content, and hashCode combines them in field order.
 */
package com.tortadex.android.rtt.network.model.registry;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class ExternalEntity {

    private final String entityType;

    private final String entityId;

    /**
     * Both arguments are checked before either field is assigned.
     */
    public ExternalEntity(String entityType, String entityId) {
        LandingUtils.checkParameterNotNull(entityType, "entityType");
        LandingUtils.checkParameterNotNull(entityId, "entityId");
        this.entityType = entityType;
        this.entityId = entityId;
    }

    @Override
    public String toString() {
        return i.i("ExternalEntity(entityType=", this.entityType, ", entityId=", this.entityId, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalEntity)) {
            return false;
        }
        ExternalEntity externalEntity = (ExternalEntity) obj;
        // The type is compared before the id, and both must match for two instances to be equal.
        if (!LandingUtils.equalsNullSafe(this.entityType, externalEntity.entityType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.entityId, externalEntity.entityId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields directly, relying on the constructor's checks. For
        // entityType "a" and entityId "b": 97*31 + 98 = 3105.
        return (this.entityType.hashCode() * 31) + this.entityId.hashCode();
    }
}
