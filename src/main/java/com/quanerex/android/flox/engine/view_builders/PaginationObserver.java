/*
 * Observes a paginated list's LiveData. On each change, while the NestedScrollView is still alive,
 * it installs a new scroll listener on it. That listener gets a fresh PaginationState whose
 * Paginator is built from the brick's pagination event, so each change replaces the previous state
 * and its loading flag.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.PaginatedListBrickData;

import java.lang.ref.WeakReference;

public final class PaginationObserver implements Observer {
    public final PaginatedListViewBuilder builder;
    public final WeakReference scrollViewRef;
    public final FloxBrick brick;
    public final Flox flox;

    public PaginationObserver(PaginatedListViewBuilder builder, WeakReference scrollViewRef, FloxBrick brick, final Flox flox) {
        this.builder = builder;
        this.scrollViewRef = scrollViewRef;
        this.brick = brick;
        this.flox = flox;
    }

    @Override
    public final void onChanged(Object value) {
        NestedScrollView scrollView = (NestedScrollView) this.scrollViewRef.get();
        if (scrollView != null) {
            FloxEvent<RequestEventData> event;
            FloxBrick currentBrick = brick;
            event = currentBrick.getData() == null ? null : ((PaginatedListBrickData) currentBrick.getData()).getPaginationEvent();
            PaginationState state = new PaginationState();
            state.paginator = new Paginator(builder, event, state, flox);
            // The last argument tells the listener whether pagination is possible; it is false
            // when the brick has no data or no pagination event.
            scrollView.setOnScrollChangeListener(new PaginationScrollListener(builder, state, event != null));
        }

    }
}
