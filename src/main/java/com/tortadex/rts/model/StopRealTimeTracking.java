/*
 * Defines a step event with no payload, registered under STOP_REAL_TIME_TRACKING. It also exposes
 * public string constants and a Companion instance for other code to use.
 */
package com.tortadex.rts.model;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = StopRealTimeTracking.EVENT_NAME)
@Model
public final class StopRealTimeTracking extends StepEvent {

    public static final String TOPIC_NAME = "RTT_EVENTS";
    public static final String EVENT_KEY = "EVENT_TYPE_KEY";
    /**
     * The same constant is used in the annotation and in the super call, which keeps the two in
     * step.
     */
    public static final String EVENT_NAME = "STOP_REAL_TIME_TRACKING";
    public static final StopRealTimeTrackingCompanion Companion = new StopRealTimeTrackingCompanion();

    public StopRealTimeTracking() {
        super(EVENT_NAME);
    }
}
