package com.quanerex.android.flox.engine.view_builders;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * Loads the next page of a paginated list: shows the loading row, performs the pagination event
 * and hides the row when the event completes. A page already loading is not asked for again.
 */
public final class Paginator {

    public final PaginatedListViewBuilder builder;
    public final FloxEvent<RequestEventData> paginationEvent;
    public final PaginationState state;
    public final Flox flox;

    public Paginator(PaginatedListViewBuilder builder, FloxEvent<RequestEventData> paginationEvent,
            PaginationState state, Flox flox) {
        this.builder = builder;
        this.paginationEvent = paginationEvent;
        this.state = state;
        this.flox = flox;
    }

    public void loadNextPage() {
        if (paginationEvent == null || !state.loadingFlag.compareAndSet(false, true)) {
            return;
        }
        builder.setLoading(flox, true);
        flox.performEvent(paginationEvent, () -> {
            builder.setLoading(flox, false);
            state.loadingFlag.set(false);
        });
    }
}
