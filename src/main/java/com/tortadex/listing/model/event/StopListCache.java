/*
 * Step event STOP_LIST_CACHE that carries a route id, a list of stop ids, a step id and a wait in
 * seconds. The constructor checks the three reference arguments for null before it assigns any
 * field. secondsToWait is a primitive long, so it needs no check and may be zero or negative as
 * passed.
 */
package com.tortadex.listing.model.event;

import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
@StepEventType(eventType = "STOP_LIST_CACHE")
public final class StopListCache extends StepEvent {
    private final String routeId;
    private final List<String> stopIds;
    private final String stepIdWithConnection;
    private long secondsToWait;

    public StopListCache(String routeId,
                         List<String> stopIds,
                         String stepIdWithConnection,
                         long secondsToWait) {
        super("STOP_LIST_CACHE");
        // These checks run after super, so a null argument fails before any field of this event is
        // set.
        LandingUtils.checkParameterNotNull(routeId, "routeId");
        LandingUtils.checkParameterNotNull(stopIds, "stopIds");
        LandingUtils.checkParameterNotNull(stepIdWithConnection, "stepIdWithConnection");
        this.routeId = routeId;
        // The caller's list is stored as given, so later changes to it are visible through
        // getStopIds.
        this.stopIds = stopIds;
        this.stepIdWithConnection = stepIdWithConnection;
        this.secondsToWait = secondsToWait;
    }

    public final String getRouteId() {
        return this.routeId;
    }

    public final long getSecondsToWait() {
        return this.secondsToWait;
    }

    public final String getStepIdWithConnection() {
        return this.stepIdWithConnection;
    }

    /**
     * Declared with the raw List type; it returns the same list object that was passed to the
     * constructor.
     */
    public final List getStopIds() {
        return this.stopIds;
    }
}
