/*
 * Asks the list's Paginator for its next page whenever scrolling reaches the bottom of the scroll
 * view's content.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Asks for the next page when a paginated list's scroll view reaches its end.
 */
public final class PaginationScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final PaginatedListViewBuilder builder;
    public final PaginationState state;
    public final boolean hasPagination;

    public PaginationScrollListener(PaginatedListViewBuilder builder, PaginationState state, boolean hasPagination) {
        this.builder = builder;
        this.state = state;
        this.hasPagination = hasPagination;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The last child stands for the scrolled content. Example: content 2000 px tall in an 800
        // px view gives a threshold of 1200, so any scrollY of 1200 or more asks again. Repeats
        // while at the bottom are dropped by the Paginator's loading flag.
        View content = scrollView.getChildAt(scrollView.getChildCount() - 1);
        if (hasPagination && content != null && state.paginator != null
                && scrollY >= content.getMeasuredHeight() - scrollView.getMeasuredHeight()) {
            state.paginator.loadNextPage();
        }
    }
}
