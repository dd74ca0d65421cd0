/*
 * Geofence transition kinds, each mapped by get to a distinct power-of-two value.
 */
package com.tortadex.android.golf.event.geofence;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum GeofenceTrigger {
    ENTER,
    EXIT,
    DWELL;

    // Transition type value: ENTER = 1, EXIT = 2, DWELL = 4
    public final int get() {
        // The mapping is keyed on declaration order, so reordering the constants changes their
        // values.
        int ordinal = ordinal();
        if (ordinal == 0) {
            return 1;
        }
        return ordinal != 1 ? 4 : 2;
    }
}
