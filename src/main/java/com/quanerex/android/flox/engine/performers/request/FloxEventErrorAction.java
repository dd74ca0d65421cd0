/*
 * Retry listener that keeps a Flox instance, an event and a mode so the event can be run again
 * later.
 */
package com.quanerex.android.flox.engine.performers.request;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.error.RetryListener;

public final class FloxEventErrorAction implements RetryListener {

    public final int mode;
    public final Flox flox;

    /**
     * Performs the stored event again on the stored Flox instance, whatever the mode holds.
     */
    public final void runEvent() {
        if(mode == 0) {
            this.flox.performEvent(this.event);
        }
        else {
            this.flox.performEvent(this.event);
        }
    }

    public final FloxEvent event;

    public FloxEventErrorAction(Flox flox, FloxEvent event, int mode) {
        super();
        this.mode = mode;
        this.flox = flox;
        this.event = event;
    }
}
