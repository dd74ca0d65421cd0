/*
 * Runs a Flox event when the user pulls to refresh, and stops the spinner through
 * RefreshStopCallback once the event's performer completes. With mode 0 the stored data is the
 * event itself; with any other mode it is a ScrollableContainerBrickData, and its reload event is
 * performed.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.ScrollableContainerBrickData;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Flox flox;
    public final Object data;
    public final SwipeRefreshLayout layout;
    public final int mode;

    public SwipeRefreshListener(final Flox flox, final Object data, final SwipeRefreshLayout layout, final int mode) {
        this.mode = mode;
        this.flox = flox;
        this.data = data;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        // mode 0: data is the refresh event; otherwise it is the scrollable container data
        switch (mode) {
            case 0:
                final Flox flox = this.flox;
                // Mode 0 requires the creator to have stored a FloxEvent as data; any other object
                // makes this cast throw ClassCastException when a refresh happens.
                FloxEvent event = (FloxEvent) data;
                SwipeRefreshLayout layout_ = this.layout;
                flox.performEvent(event, new RefreshStopCallback(layout_, 0));

                return;
            default:
                Flox currentFlox = this.flox;
                ScrollableContainerBrickData scrollableContainerBrickData = (ScrollableContainerBrickData) data;
                SwipeRefreshLayout layout_1 = this.layout;
                currentFlox.performEvent(scrollableContainerBrickData.getReloadEvent(), new RefreshStopCallback(layout_1, 1));
                return;
        }
    }
}
