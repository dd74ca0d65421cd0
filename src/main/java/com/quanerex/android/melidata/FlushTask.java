/*
 * Runnable that makes its owning TrackDispatcher dispatch when run, so a dispatch can be handed to
 * an executor or timer. Whatever the type value, 0 or any other, run checks that owner is non-null
 * and then calls owner.dispatch().
 */
package com.quanerex.android.melidata;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FlushTask implements Runnable {
    public final int type;
    public final TrackDispatcher owner;

    public FlushTask(TrackDispatcher trackDispatcher, int i) {
        this.type = i;
        this.owner = trackDispatcher;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                TrackDispatcher trackDispatcher = this.owner;
                LandingUtils.checkParameterNotNull(trackDispatcher, "this$0");
                trackDispatcher.dispatch();
                return;
            default:
                TrackDispatcher trackDispatcher2 = this.owner;
                LandingUtils.checkParameterNotNull(trackDispatcher2, "this$0");
                trackDispatcher2.dispatch();
                return;
        }
    }
}
