/*
 * A serializable step event with no payload, plus string constants: its event name, a topic and a
 * key, and a companion instance held in a static field.
 */
package com.tortadex.myaccount.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;

@Model
@StepEventType(
        eventType = "STOP_REAL_TIME_TRACKING"
)
public final class StopRealTimeTracking extends StepEvent {

    /**
     * EVENT_NAME repeats the literal given to super and to the annotation rather than being
     * referenced by them, so the three copies are kept identical by hand.
     */
    public static final String EVENT_NAME = "STOP_REAL_TIME_TRACKING";
    public static final String TOPIC_NAME = "RTT_EVENTS";
    public static final String EVENT_KEY = "EVENT_TYPE_KEY";
    public static final StopRealTimeTrackingCompanion Companion = new StopRealTimeTrackingCompanion();

    public StopRealTimeTracking() {
        super("STOP_REAL_TIME_TRACKING");
    }
}
