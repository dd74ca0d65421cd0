/*
 * Defines a step event that carries one store key and is registered under the type
 * DELETE_SCANS_IN_STORAGE. The same TYPE constant feeds both the annotation and the super call, so
 * the two always match. Equality, hashing and toString all depend only on storeKey.
 */
package com.tortadex.pickup.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@StepEventType(eventType = DeleteScansInStorageEvent.TYPE)
@Model
public final class DeleteScansInStorageEvent extends StepEvent {

    private String storeKey;
    public static final String TYPE = "DELETE_SCANS_IN_STORAGE";
    public static final DeleteScansInStorageEventCompanion Companion = new DeleteScansInStorageEventCompanion();

    /**
     * storeKey goes through checkParameterNotNull before it is stored, and hashCode depends on
     * that, because it calls storeKey.hashCode() directly.
     */
    public DeleteScansInStorageEvent(String storeKey) {
        super(TYPE);
        LandingUtils.checkParameterNotNull(storeKey, "storeKey");
        this.storeKey = storeKey;
    }


    public final String getStoreKey() {
        return this.storeKey;
    }

    @Override
    public String toString() {
        return "DeleteScansInStorageEvent(storeKey=" + this.storeKey + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeleteScansInStorageEvent)) {
            return false;
        } else {
            DeleteScansInStorageEvent event = (DeleteScansInStorageEvent) other;
            // Two events are equal when their store keys match, whatever else the StepEvent base
            // holds.
            return LandingUtils.equalsNullSafe(this.storeKey, event.storeKey);
        }
    }

    @Override
    public final int hashCode() {
        // This agrees with equals: events with equal keys get equal hashes, for example two events
        // built with the same key string.
        return this.storeKey.hashCode();
    }
}
