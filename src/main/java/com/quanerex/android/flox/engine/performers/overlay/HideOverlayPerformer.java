/*
 * Clears the overlay of a container brick named in the event data by setting it to null, then
 * completes the performer callback whether or not the container brick was found.
 */
package com.quanerex.android.flox.engine.performers.overlay;

import com.google.maps.android.clustering.c;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

public final class HideOverlayPerformer implements Performer {

    @Override
    public final void perform(Flox flox, FloxEvent event, PerformerCallback performerCallback) {
        // The event data must be a HideOverlayEventData, otherwise the cast throws.
        HideOverlayEventData eventData = (HideOverlayEventData) event.getData();
        String containerBrickId = eventData.getContainerBrickId();
        FloxBrick containerFloxBrick = flox.getBrick(containerBrickId);
        // An unknown container id leaves every brick untouched, and the callback below still
        // completes.
        if (containerFloxBrick == null) {
            c.p("hideOverlay error. containerBrickId=" + containerBrickId + " flox=" + flox);
        } else {
            containerFloxBrick.setOverlay(null);
        }
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
