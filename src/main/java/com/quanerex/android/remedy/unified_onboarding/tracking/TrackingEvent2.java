/*
 * Holds a tracking event whose fields are copied one by one from a TrackingEventBuilder at
 * construction. Later changes to the builder's public fields do not affect an event that is
 * already built.
 */
package com.quanerex.android.remedy.unified_onboarding.tracking;

import java.util.Map;

public final class TrackingEvent2 {
    public final String action;
    public final Map<String, Object> data;
    public final String event;
    public final String path;
    public final String platform;
    public final String section;

    public TrackingEvent2(TrackingEventBuilder trackingEventBuilder) {
        this.path = trackingEventBuilder.path;
        this.platform = trackingEventBuilder.platform;
        this.action = trackingEventBuilder.action;
        this.section = trackingEventBuilder.section;
        // The builder's payload is cast to a Map here, so it must be a Map or null; otherwise the
        // cast throws ClassCastException.
        this.data = (Map) trackingEventBuilder.payload;
        this.event = trackingEventBuilder.event;
    }
}
