package com.quanerex.android.addresses.core.framework.flox.core;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.h0;
import androidx.lifecycle.u;

import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView;

/**
 * FloxContext registers this observer on the view's lifecycle, so the bus pairing follows start
 * and stop.
 */
public final class FloxContext$1 implements u {
    public final FloxContext context;

    public FloxContext$1(final FloxContext floxContext) {
        this.context = floxContext;
    }

    @h0(Lifecycle$Event.ON_DESTROY)
    public final void onDestroy() {
        // Destroy releases the context, which also clears its scope.
        this.context.release();
    }

    @h0(Lifecycle$Event.ON_START)
    public final void onStart() {
        de.greenrobot.event.d eventBus = this.context.eventBus;
        AddressesCoreView view = this.context.getView();
        // getView can return null once the weakly held view is collected.
        eventBus.k(view, false);
    }

    @h0(Lifecycle$Event.ON_STOP)
    public final void onStop() {
        de.greenrobot.event.d eventBus = this.context.eventBus;
        AddressesCoreView view = this.context.getView();
        eventBus.o(view);
    }
}
