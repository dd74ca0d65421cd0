/*
 * Handles an append event. It reads the event data as AppendEventData, looks up the container
 * brick by id and, if that brick exists, appends the event's bricks to its datasource. onComplete
 * runs either way whenever a callback is given.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.AppendEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.util.List;

public final class AppendBricksPerformer implements Performer {
    @Override
    public final void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        FloxBrick brick = flox.getBrick(((AppendEventData) floxEvent.getData()).getContainerBrickId());
        List<FloxBrick> bricks = ((AppendEventData) floxEvent.getData()).getBricks();
        // A missing container is skipped quietly, and completion is still reported below.
        if (brick != null) {
            flox.appendBricksToDatasource(brick.getId(), bricks);
        }
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
