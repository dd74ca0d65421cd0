/*
 * Base for geofence events, holding a non-null event type string that is fixed at construction and
 * exposed read-only.
 */
package com.tortadex.android.golf.event.geofence;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public abstract class GeofenceEvent {
    private final String eventType;

    public GeofenceEvent(String eventType) {
        LandingUtils.checkParameterNotNull(eventType, "eventType");
        this.eventType = eventType;
    }

    public final String getEventType() {
        return this.eventType;
    }
}
