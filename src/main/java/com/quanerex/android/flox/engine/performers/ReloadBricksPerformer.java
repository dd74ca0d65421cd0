/*
 * Passes the bricks of a reload event to flox.reloadBricks, then completes the callback if one was
 * given.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.ReloadEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

public final class ReloadBricksPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        // A payload that is not ReloadEventData fails the cast.
        flox.reloadBricks(((ReloadEventData) floxEvent.getData()).getBricks());
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
