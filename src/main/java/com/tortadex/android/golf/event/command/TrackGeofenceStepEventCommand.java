/*
 * Adapts a tracking function to the StepEventCommand interface. execute null-checks the event,
 * casts it to TrackGeofenceEvent and invokes the stored function with it, ignoring the extras map.
 * Other event types throw ClassCastException at the cast.
 */
package com.tortadex.android.golf.event.command;

import com.tortadex.android.components.event.command.StepEventCommand;
import com.tortadex.android.golf.event.TrackGeofenceEvent;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackGeofenceStepEventCommand implements StepEventCommand {
    private final Function1<TrackGeofenceEvent, Unit> track;

    public TrackGeofenceStepEventCommand(Function1<? super TrackGeofenceEvent, Unit> track) {
        LandingUtils.checkParameterNotNull(track, "track");
        // Narrowing the parameter type holds because track is only ever called with a
        // TrackGeofenceEvent.
        this.track = (Function1<TrackGeofenceEvent, Unit>) track;
    }

    @Override // com.tortadex.android.components.event.command.StepEventCommand
    public void execute(StepEvent stepEvent, Map<String, ? extends Object> map) {
        LandingUtils.checkParameterNotNull(stepEvent, "event");
        TrackGeofenceEvent trackGeofenceEvent = (TrackGeofenceEvent) stepEvent;
        this.track.invoke(trackGeofenceEvent);
    }
}
