/*
 * Performer callback that ends a pull-to-refresh: when the event completes, it turns off the
 * SwipeRefreshLayout's spinner. Every mode value takes the same branch, so mode does not change
 * the outcome.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.flox.engine.performers.PerformerCallback;

public final class RefreshStopCallback implements PerformerCallback {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public RefreshStopCallback(final SwipeRefreshLayout layout, final int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
            default:
                this.layout.setRefreshing(false);
                return;
        }
    }
}
