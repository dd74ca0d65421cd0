/*
 * Dispatches a stop-tracking event on the RTT_EVENTS topic through DispatcherEventCommand, passing
 * the caller's event map along. Only the event type is sent, with none of the identifiers or
 * settings that the start command includes.
 */
package com.tortadex.android.listing.command;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.listing.model.event.StopRealTimeTracking;

import java.util.Map;

/**
 * Command to stop tracking.
 */
public final class StopRealTimeTrackingCommand implements StepEventCommand {

    public static final StopRealTimeTrackingCommand INSTANCE = new StopRealTimeTrackingCommand();

    /**
     * A StepEvent that is not a StopRealTimeTracking fails the cast with a ClassCastException
     * before dispatch.
     */
    @Override
    public void execute(StepEvent event, Map eventMap) {
        LandingUtils.checkParameterNotNull(event, "event");
        StopRealTimeTracking stopTracking = (StopRealTimeTracking) event;
        DispatcherEventCommand.INSTANCE.execute(
                new DispatcherEvent(TRACKING_EVENT_CATEGORY,
                        i.y(EVENT_TYPE_KEY, EVENT_TYPE_STOP_RTT),
                        false
                ),
                eventMap
        );
    }

    /**
     * Must equal StartRealTimeTrackingCommand.TRACKING_EVENT_CATEGORY so that start and stop
     * travel on the same topic.
     */
    public static final String TRACKING_EVENT_CATEGORY = "RTT_EVENTS";
    public static final String EVENT_TYPE_KEY = "EVENT_TYPE_KEY";
    public static final String EVENT_TYPE_STOP_RTT = "STOP_REAL_TIME_TRACKING";
}
