package com.quanerex.android.flox.engine.view_builders;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holder for the pagination state of a scrollable list.
 */
public final class PaginationState {

    /**
     * Starts false; being atomic, it can be tested and set in one step.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public Paginator paginator;
}
