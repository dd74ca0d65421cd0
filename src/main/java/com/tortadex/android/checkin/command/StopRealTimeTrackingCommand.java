/*
 * Sends a stop notice for real-time tracking on the RTT_EVENTS topic through the shared dispatcher
 * command, forwarding the caller's map unchanged.
 */
package com.tortadex.android.checkin.command;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.checkin.model.event.StopRealTimeTracking;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class StopRealTimeTrackingCommand implements StepEventCommand {

    public static final StopRealTimeTrackingCommand instance = new StopRealTimeTrackingCommand();

    @Override
    public final void execute(StepEvent stepEvent, Map map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        StopRealTimeTracking tracking = (StopRealTimeTracking) stepEvent;
        // Unlike the start command, this reads none of the event's fields; the only payload inputs
        // are the EVENT_TYPE_KEY key and the STOP_REAL_TIME_TRACKING value.
        DispatcherEventCommand.INSTANCE.execute(new DispatcherEvent("RTT_EVENTS", i.y("EVENT_TYPE_KEY", "STOP_REAL_TIME_TRACKING"), false), map);
    }
}
