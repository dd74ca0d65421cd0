/*
 * Runs a list of child events carried by an execute-events event, either one after another or all
 * at once. In series mode the events are queued in pendingEvents. performNext drains that queue,
 * starting each event only when the previous one reports completion, and completes the caller's
 * callback once the queue is empty. In parallel mode, or when the mode string resolves to nothing,
 * every event is started at once and the callback completes immediately.
 */
package com.quanerex.android.flox.engine.performers.execute_events;

import com.google.maps.android.clustering.c;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.execute.ExecutionMode;
import com.quanerex.android.flox.engine.event_data_models.request.ExecuteEventsData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

public final class ExecuteEventsPerformer implements Performer {

    /**
     * Shared by every perform call on this instance, so a second series call made before the first
     * drains adds its events behind the ones still waiting.
     */
    public final LinkedList<FloxEvent> pendingEvents = new LinkedList<>();

    @Override
    public final void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {
        Unit executeUnit = null;
        ExecuteEventsData data = (ExecuteEventsData) event.getData();

        if (data != null) {
            List<FloxEvent> events = data.getEvents();
            // A null list returns here without completing the callback.
            if (events == null) {
                c.p("Events cannot be null in ExecuteEventsData to perform ExecuteEventsPerformer");
                return;
            }
            ExecutionMode executionMode = ExecutionMode.fromString(data.getMode());

            // A mode that cannot be resolved runs the events in parallel
            if (executionMode == ExecutionMode.SERIES) {
                pendingEvents.addAll(events);
                performNext(flox, performerCallback);
            } else if (executionMode == null || executionMode == ExecutionMode.PARALLEL) {
                for (FloxEvent e : events) {
                    flox.performEvent(e);
                }
                if (performerCallback != null) {
                    performerCallback.onComplete();
                }
            }
            // Marks that data was present, so only null data leaves this null and reaches the
            // check below.
            executeUnit = Unit.INSTANCE;
        }

        if (executeUnit == null) {
            c.p("Data cannot be null in ExecuteEventsData to perform ExecuteEventsPerformer");
        }
    }

    public final void performNext(Flox flox, PerformerCallback performerCallback) {
        FloxEvent event = pendingEvents.poll();
        if (event != null) {
            // continues with the next pending event once this one completes
            flox.performEvent(event, () -> performNext(flox, performerCallback));
        } else if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }

}
