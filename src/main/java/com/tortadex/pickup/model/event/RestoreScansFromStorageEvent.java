/*
 * Defines a step event that carries one store key and is registered under the type
 * RESTORE_SCANS_FROM_STORAGE. It is built the same way as the delete-scans event: TYPE drives both
 * the annotation and the super call. Equality, hashing and the string form depend only on
 * storeKey.
 */
package com.tortadex.pickup.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@StepEventType(eventType = RestoreScansFromStorageEvent.TYPE)
@Model
public final class RestoreScansFromStorageEvent extends StepEvent {

    public static final String TYPE = "RESTORE_SCANS_FROM_STORAGE";
    public static final RestoreScansFromStorageEventCompanion Companion = new RestoreScansFromStorageEventCompanion();
    private String storeKey;

    public RestoreScansFromStorageEvent(String storeKey) {
        super(TYPE);
        // This check comes before the assignment, and hashCode relies on it, since it calls
        // storeKey.hashCode() without a null test.
        LandingUtils.checkParameterNotNull(storeKey, "storeKey");
        this.storeKey = storeKey;
    }


    @Override
    public String toString() {
        return "RestoreScansFromStorageEvent(storeKey=" + this.storeKey + ')';
    }

    public final String getStoreKey() {
        return this.storeKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RestoreScansFromStorageEvent)) {
            return false;
        } else {
            RestoreScansFromStorageEvent event = (RestoreScansFromStorageEvent) other;
            // Only storeKey is compared, so two restore events with the same key are
            // interchangeable in sets and maps.
            return LandingUtils.equalsNullSafe(this.storeKey, event.storeKey);
        }
    }

    @Override
    public final int hashCode() {
        // This agrees with equals: the hash is exactly the key string's hash, so equal keys give
        // equal hashes.
        return this.storeKey.hashCode();
    }
}
