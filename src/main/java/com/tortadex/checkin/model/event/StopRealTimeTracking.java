/*
 * Defines a step event of type STOP_REAL_TIME_TRACKING. The @StepEventType annotation and the
 * super call use the same constant, so the registered type and each instance's type always match.
 * TOPIC_NAME and EVENT_KEY are public constants that callers can use.
 */
package com.tortadex.checkin.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(
        eventType = StopRealTimeTracking.EVENT_NAME
)
public final class StopRealTimeTracking extends StepEvent {

    public static final StopRealTimeTrackingCompanion Companion = new StopRealTimeTrackingCompanion();
    public static final String TOPIC_NAME = "RTT_EVENTS";
    public static final String EVENT_NAME = "STOP_REAL_TIME_TRACKING";
    public static final String EVENT_KEY = "EVENT_TYPE_KEY";

    public StopRealTimeTracking() {
        super(EVENT_NAME);
    }
}
