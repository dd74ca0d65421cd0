/*
 * Turns a StartRealTimeTracking step event into a flat map of string values and passes it, with
 * the caller's map, to the shared dispatcher command on the RTT_EVENTS topic.
 */
package com.tortadex.android.checkin.command;

import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.checkin.model.event.StartRealTimeTracking;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StartRealTimeTrackingCommand implements StepEventCommand {

    public static final StartRealTimeTrackingCommand instance = new StartRealTimeTrackingCommand();

    @Override
    public final void execute(StepEvent stepEvent, Map map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        // The cast assumes this command is registered only for StartRealTimeTracking, as
        // PreCheckInFlowFragment does; any other event type throws ClassCastException.
        StartRealTimeTracking tracking = (StartRealTimeTracking) stepEvent;
        // Numbers and flags go through String.valueOf, so a minTimeBetweenUpdates of 5000 is sent
        // as "5000". locationPriority is converted with toString, which throws if it is null, and
        // metadata is sent as a Gson JSON string.
        Map hashMap = MapsKt.mapOf(new Pair<>("EVENT_TYPE_KEY", "START_REAL_TIME_TRACKING"),
                new Pair<>("externalId", tracking.getExternalId()),
                new Pair<>("typeDevice", tracking.getTypeDevice()),
                new Pair<>("minTimeBetweenUpdates", String.valueOf(tracking.getMinTimeBetweenUpdates())),
                new Pair<>("minDistanceBetweenUpdates", String.valueOf(tracking.getMinDistanceBetweenUpdates())),
                new Pair<>("timeToSync", String.valueOf(tracking.getTimeToSync())),
                new Pair<>("locationPriority", tracking.getLocationPriority().toString()),
                new Pair<>("notifyStartStopEvent", String.valueOf(tracking.getNotifyStartAndStopEvent())),
                new Pair<>("TRANSPORT_ID_KEY", String.valueOf(tracking.getTransportId())),
                new Pair<>("TRANSPORT_TYPE_KEY", String.valueOf(tracking.getTransportType())),
                new Pair<>("METADATA_KEY", GsonParser.getInstance().toJson(tracking.getMetadata())));
        DispatcherEventCommand.INSTANCE.execute(
                new DispatcherEvent("RTT_EVENTS", hashMap, false), map);
    }
}
