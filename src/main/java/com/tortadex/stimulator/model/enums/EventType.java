/*
 * Serializable model enum of three event kinds: track geofences, remove geofences, refresh.
 */
package com.tortadex.stimulator.model.enums;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum EventType {
    TRACK_GEOFENCES,
    REMOVE_GEOFENCES,
    REFRESH
}
