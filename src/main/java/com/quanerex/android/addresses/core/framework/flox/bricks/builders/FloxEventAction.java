/*
 * Adapts a single Flox event to a swipe-to-refresh callback: each refresh gesture hands the stored
 * event and Flox instance to the FloxEventsKt perform helper.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Both fields are null-checked only when onRefresh runs, not at construction. A null therefore fails when
 * the action fires.
 */
public final class FloxEventAction implements SwipeRefreshLayout.OnRefreshListener {

    public final FloxEvent event;
    public final Flox flox;

    public FloxEventAction(FloxEvent event, Flox flox) {
        this.event = event;
        this.flox = flox;
    }

    @Override
    public final void onRefresh() {
        FloxEvent event = this.event;
        Flox flox = this.flox;
        LandingUtils.checkParameterNotNull(event, "$it");
        LandingUtils.checkParameterNotNull(flox, "$flox");
        // The listener keeps no state between refreshes, so every refresh performs the same event
        // again.
        com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.perform(event, flox, null);
    }
}
