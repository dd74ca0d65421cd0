/*
 * Serializable model enum of three geofence transitions: enter, exit, dwell.
 */
package com.tortadex.stimulator.model.geofence;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum GeofenceTrigger {
    ENTER,
    EXIT,
    DWELL
}
