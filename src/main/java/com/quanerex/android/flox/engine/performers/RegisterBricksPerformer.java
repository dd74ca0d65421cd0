/*
 * Registers an event's bricks in Flox's datasource and completes the callback. It then starts an
 * asynchronous block on the main dispatcher, and that block receives this performer, the Flox
 * instance and the same bricks.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.appmonitoring.track.bricks.BrickTypeCollector;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.RegisterBricksEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.utils.FloxCoroutineScope;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class RegisterBricksPerformer implements Performer {

    /**
     * Public and not final, as is scope, so either can be replaced before perform runs.
     */
    public BrickTypeCollector tracker = new BrickTypeCollector();

    /**
     * Coroutines started from perform run on the Android main dispatcher.
     */
    public FloxCoroutineScope scope = new FloxCoroutineScope(Dispatchers.getMain());

    @Override
    public void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {
        final RegisterBricksEventData data = (RegisterBricksEventData) event.getData();
        List<FloxBrick> bricks = data != null ? data.getBricks() : null;
        // Missing data or a null brick list completes the callback and returns here.
        if (bricks == null) {
            if (performerCallback != null) {
                performerCallback.onComplete();
            }
            return;
        }

        // An empty list still reaches this call and still starts the asynchronous block.
        flox.registerBricksInDatasource(bricks);

        if (performerCallback != null) {
            // The callback fires before the asynchronous block is started, so completion does not
            // wait for that block.
            performerCallback.onComplete();
        }

        LandingUtils.startCoroutineAsync(
            scope,
            null,
            null,
            RegisterBricksEventPerformerPerform1Kt.registerBricksBlock(this, flox, (List) bricks),
            3);
    }
}
