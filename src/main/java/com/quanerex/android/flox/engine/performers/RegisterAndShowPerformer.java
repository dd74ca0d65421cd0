/*
 * Template for performers that first register a brick and then show it. perform wraps the event's
 * brick in a register_bricks event and asks the subclass's createEvent for the show event with
 * filtered tracking. It then passes both events to flox.performEvents in that order before
 * completing the callback.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData;
import com.quanerex.android.flox.engine.event_data_models.RegisterBricksEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.tracking.FloxTrack;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class RegisterAndShowPerformer implements Performer {

    /**
     * Subclasses build the show event from the same data and the filtered tracking, which can be
     * null.
     */
    public abstract FloxEvent createEvent(final RegisterAndShowData data, final FloxTracking tracking);

    @Override
    public void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {
        final RegisterAndShowData data = (RegisterAndShowData) event.getData();
        final RegisterBricksEventData registerBricksEventData = new RegisterBricksEventData();
        // A single-element list holds just this event's brick.
        registerBricksEventData.setBricks(Collections.singletonList(data.getBrick()));
        final FloxEventBuilder builder = new FloxEventBuilder();
        builder.payload = registerBricksEventData;
        // The register event is built without tracking, so only the show event carries tracks.
        final FloxEvent withPath = builder.withPath("register_bricks");
        List<FloxEvent> performerEvents;
        final FloxEvent registerEvent = withPath;
        final FloxTracking eventTracking = event.getTracking();
        final FloxTracking tracking;

        // When the source event has no tracking, the show event gets null and not an empty
        // FloxTracking.
        if (eventTracking == null) {
            tracking = null;
        } else {
            final List<FloxTrack> tracks = eventTracking.getTracks();
            ArrayList<FloxTrack> evetTracks = new ArrayList();
            // Only untracked and view tracks are carried over to the show event.
            for (final FloxTrack track : tracks) {
                // Example: of a no_track track of any type, a view track from another provider and
                // a click track from another provider, the first two are kept. Tracks from other
                // providers must carry data, because getData() is dereferenced for them.
                if ("no_track".equals(track.getProvider())
                    || track.getData().getType().equals("view")) {
                    evetTracks.add(track);
                }
            }
            tracking = new FloxTracking(evetTracks);
        }

        // Registration comes first in the list, ahead of the event that refers to the brick by id.
        performerEvents = Arrays.asList(registerEvent, createEvent(data, tracking));
        flox.performEvents(performerEvents);
        // Completed right after the events are handed to performEvents.
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
