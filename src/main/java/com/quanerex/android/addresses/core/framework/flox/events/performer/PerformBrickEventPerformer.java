package com.quanerex.android.addresses.core.framework.flox.events.performer;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.EventBrickData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.PerformEventBrickData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

import java.util.List;

/**
 * Event performer that receives a {@link PerformEventBrickData} and executes the events held by
 * the referenced brick, whose data is an {@link EventBrickData} holding the {@link FloxEvent}
 * instances to be executed.
 */
@FloxKeyArg(
    key = "perform_brick_event",
    dataType = PerformEventBrickData.class
)
public final class PerformBrickEventPerformer implements Performer {

    /**
     * performerCallback may be null on every path, so each completion below is guarded rather than
     * called directly.
     */
    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        PerformEventBrickData performEventDataData =
            (PerformEventBrickData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");

        // Missing event data is treated as a configuration error and throws before the callback
        // fires. Every later miss is a silent no-op that still completes: an unknown brick, a
        // brick without data, data of another type, or no events.
        if (performEventDataData == null) {
            throw new IllegalArgumentException("The perform brick event performers require the data to be not null.");
        }

        // get the brick configured in performEventDataData and look for the plain Flox events stored in its data
        FloxBrick brickToPerform = flox.getBrick(performEventDataData.getBrickId());
        if (brickToPerform == null) {
            // if not able to find brick, just return
            if (performerCallback != null) { performerCallback.onComplete(); }
            return;
        }

        Object brickData = brickToPerform.getData();
        if (brickData == null) {
            // if brick has no data, just return
            if (performerCallback != null) { performerCallback.onComplete(); }
            return;
        }

        //need to cast to null when the brick is not an EventBrick instead of throwing a class cast exception
        EventBrickData eventBrickData = brickData instanceof EventBrickData ? (EventBrickData) brickData : null;
        if (eventBrickData == null) {
            // if brick data is not the EventBrickData, just return
            if (performerCallback != null) { performerCallback.onComplete(); }
            return;
        }

        // This is a raw List. An empty but non-null list still reaches the call below, and then
        // completes.
        List events = eventBrickData.getEvents();
        if (events == null) {
            // if no events are set, just return
            if (performerCallback != null) { performerCallback.onComplete(); }
            return;
        }

        // onComplete fires as soon as this call returns; nothing here waits on the events it was
        // given.
        com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(events, flox);
        if (performerCallback != null) { performerCallback.onComplete(); }
    }
}
