/*
 * Flattens a StartRealTimeTracking step event into a map of string values and dispatches it on the
 * RTT_EVENTS topic through DispatcherEventCommand, together with the caller's event map. Every
 * setting, numeric or boolean, is turned into text, and the metadata object is passed through
 * GsonParser's toJson into a single string, so the receiver gets a flat string-to-string map. The
 * stop command names the same topic in its own constant, so the two values must stay equal for a
 * stop to travel where the start went.
 */
package com.tortadex.android.listing.command;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.event.command.DispatcherEventCommand;
import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.delta_components.model.event.step.DispatcherEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.listing.model.event.StartRealTimeTracking;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Command to setup tracking.
 */
public final class StartRealTimeTrackingCommand implements StepEventCommand {

    public static final StartRealTimeTrackingCommand INSTANCE = new StartRealTimeTrackingCommand();

    @Override
    public void execute(StepEvent event, Map eventMap) {
        LandingUtils.checkParameterNotNull(event, "event");
        StartRealTimeTracking startTracking = (StartRealTimeTracking) event;
        // These key names are the only labels the dispatched map carries, so any reader of the map
        // has to use exactly these strings; all eleven keys are distinct, so no entry passed to
        // mapOf overwrites another.
        final String METADATA_KEY = "METADATA_KEY";
        final String TRANSPORT_ID_KEY = "TRANSPORT_ID_KEY";
        final String TRANSPORT_TYPE_KEY = "TRANSPORT_TYPE_KEY";
        final String EVENT_TYPE_KEY = "EVENT_TYPE_KEY";
        final String EVENT_TYPE_START_RTT = "START_REAL_TIME_TRACKING";
        final String EVENT_KEY_EXTERNAL_ID = "externalId";
        final String EVENT_KEY_DEVICE_ID = "typeDevice";
        final String EVENT_KEY_MIN_TIME_BETWEEN = "minTimeBetweenUpdates";
        final String EVENT_KEY_MIN_DISTANCE_BETWEEN = "minDistanceBetweenUpdates";
        final String EVENT_KEY_TIME_TO_SYNC = "timeToSync";
        final String EVENT_KEY_PRIORITY = "locationPriority";
        final String EVENT_KEY_NOTIFY_START_EVENT = "notifyStartStopEvent";
        // Numbers and booleans go through String.valueOf, so a minimum time of 5000 is sent as
        // "5000" and a notify flag as "true"; the location priority is converted with toString(),
        // so a null priority throws NullPointerException and nothing is dispatched.
        DispatcherEventCommand.INSTANCE.execute(
                new DispatcherEvent(TRACKING_EVENT_CATEGORY,
                        MapsKt.mapOf(new Pair[]{
                                new Pair<String, String>(EVENT_TYPE_KEY, EVENT_TYPE_START_RTT),
                                new Pair<String, String>(EVENT_KEY_EXTERNAL_ID, startTracking.getExternalId()),
                                new Pair<String, String>(EVENT_KEY_DEVICE_ID, startTracking.getTypeDevice()),
                                new Pair<String, String>(EVENT_KEY_MIN_TIME_BETWEEN, String.valueOf(startTracking.getMinTimeBetweenUpdates())),
                                new Pair<String, String>(EVENT_KEY_MIN_DISTANCE_BETWEEN, String.valueOf(startTracking.getMinDistanceBetweenUpdates())),
                                new Pair<String, String>(EVENT_KEY_TIME_TO_SYNC, String.valueOf(startTracking.getTimeToSync())),
                                new Pair<String, String>(EVENT_KEY_PRIORITY, startTracking.getLocationPriority().toString()),
                                new Pair<String, String>(EVENT_KEY_NOTIFY_START_EVENT, String.valueOf(startTracking.getNotifyStartAndStopEvent())),
                                new Pair<String, String>(TRANSPORT_ID_KEY, String.valueOf(startTracking.getTransportId())),
                                new Pair<String, String>(TRANSPORT_TYPE_KEY, String.valueOf(startTracking.getTransportType())),
                                new Pair<String, String>(METADATA_KEY, GsonParser.getInstance().toJson(startTracking.getMetadata()))
                        }),
                        false
                ),
                eventMap
        );
    }

    /**
     * Topic for tracking events, shared by name with StopRealTimeTrackingCommand rather than by
     * reference.
     */
    public static final String TRACKING_EVENT_CATEGORY = "RTT_EVENTS";
}
