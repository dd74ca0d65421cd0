/*
 * Places one brick as the overlay of a container brick, both looked up by the ids in the event's
 * OverlayEventData, then completes the performer callback.
 */
package com.quanerex.android.flox.engine.performers.overlay;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

public final class ShowOverlayPerformer implements Performer {

    @Override
    public final void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {
        OverlayEventData data = (OverlayEventData) event.getData();
        FloxBrick brickToShow = flox.getBrick(data.getBrickId());
        String containerBrickId = data.getContainerBrickId();
        FloxBrick containerFloxBrick = flox.getBrick(containerBrickId);

        // Without a matching container nothing is shown, yet the callback still completes, so a
        // waiting series of events is not held up.
        if (containerFloxBrick != null) {
            containerFloxBrick.setOverlay(brickToShow);
        }

        if (performerCallback != null)
            performerCallback.onComplete();
    }
}
