package com.quanerex.android.flox.engine.performers.execute_event_sync;

import androidx.annotation.NonNull;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.ExecuteEventsData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * This event performs each event in a synchronous way.
 * Each event will be executed in an ordered way after the prior one has finished executing.
 */
public final class ExecuteEventSyncPerformer implements Performer {

    /**
     * The queue persists across perform calls, so events from a later call are appended behind any
     * still pending.
     */
    public final LinkedList<FloxEvent> pendingEvents;

    public ExecuteEventSyncPerformer() {
        this.pendingEvents = new LinkedList<>();
    }

    /**
     * @param flox       the flox instance to use
     * @param eventData the actual event
     * @param callback   call to notify on execution end.
     */
    @Override
    public final void perform(final Flox flox, @NonNull FloxEvent eventData,
        final PerformerCallback callback) {

        // Extracting Event Data
        final ExecuteEventsData eventsData = (ExecuteEventsData) eventData.getData();

        if (eventsData != null) {
            final List<FloxEvent> events = eventsData.getEvents();
            if (events != null) {
                this.pendingEvents.addAll(events);
            }
        }

        // With an empty queue the callback completes immediately.
        performNextEvent(flox, callback);
    }

    public final void performNextEvent(final Flox flox, final PerformerCallback callback) {
        final FloxEvent event = pendingEvents.poll();

        if (event != null) {
            // The next event starts only when the previous one reports completion; an event that
            // never completes stalls the rest and the outer callback.
            flox.performEvent(event, () -> performNextEvent(flox, callback));
        } else if (callback != null) {
            callback.onComplete();
        }
    }
}
