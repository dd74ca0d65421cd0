/*
 * Step event with no payload named by EVENT_NAME, STOP_REAL_TIME_TRACKING, which the constructor
 * passes up. Two more public strings, EVENT_KEY and TOPIC_NAME, sit beside it but this class never
 * reads them.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(eventType = "STOP_REAL_TIME_TRACKING")
public final class StopRealTimeTracking extends StepEvent {
    public static final String EVENT_KEY = "EVENT_TYPE_KEY";
    public static final String TOPIC_NAME = "RTT_EVENTS";
    public static final String EVENT_NAME = "STOP_REAL_TIME_TRACKING";
    /**
     * Assigned in the static initializer below, once when the class is initialized.
     */
    public static final StopRealTimeTrackingCompanion Companion;

    public StopRealTimeTracking() {
        super(EVENT_NAME);
    }

    static {
        Companion = new StopRealTimeTrackingCompanion();
    }
}
