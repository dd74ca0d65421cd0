/*
 * Runs native code attached to a Flox event: the event data is cast to ProgrammaticEventData, and
 * its Runnable, if present, runs synchronously on the calling thread before the callback
 * completes.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.ProgrammaticEventData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

/**
 * Performer to support native code execution fired from Flox through events.
 * It runs the {@link Runnable} carried by its {@link ProgrammaticEventData}, if any.
 */
@FloxKeyArg(
    key = "programmatic_event",
    dataType = ProgrammaticEventData.class
)
public final class ProgrammaticEventPerformer implements Performer {

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        ProgrammaticEventData data =
            (ProgrammaticEventData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        // Null data is skipped rather than thrown, unlike the fade, tooltip, focus and form-flow
        // performers.
        if (data != null) {
            Runnable runnable = data.getRunnable();
            if (runnable != null) {
                runnable.run();
            }
        }
        // Completion is signalled when there is no data or no runnable too; an exception from the
        // runnable skips it.
        if (performerCallback != null) { performerCallback.onComplete(); }
    }
}
