/*
 * Builds and binds a vertical list brick whose children are shown by a RecyclerView inside a
 * NestedScrollView and a SwipeRefreshLayout, all inflated from one container layout. The create
 * methods only inflate that layout and set up the RecyclerView's adapter and layout manager.
 * bindView then applies the brick data: background color, one separator decoration, the child
 * bricks, the pagination and reload events, and the scroll bar settings. It also wires a scroll
 * listener and a Paginator that share one PaginationState, reload and append listeners on the
 * brick, and a LiveData observer. setLoading adds or removes the trailing loading row.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.flox_models.HasBackgroundColor;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.PaginatedListBrickData;
import com.quanerex.android.flox.engine.flox_models.Scrolling;
import com.quanerex.android.flox.engine.flox_models.Separator;
import com.quanerex.android.flox.engine.widgets.item_decorators.SeparatorItemDecoration;

import java.lang.ref.WeakReference;

public final class PaginatedListViewBuilder implements BrickViewBuilder {
    @Override
    public View createView(final Flox flox, final FloxBrick brick) {
        // The brick is ignored here; every list starts as the same empty container, and the brick
        // is applied in bindView.
        return createContainerView(flox);
    }

    @Override
    public View createContainerView(final Flox flox) {
        final View view = LayoutInflater.from(flox.getCurrentContext()).inflate(R.layout.flox_paginated_list_container, null);
        RecyclerView recyclerView = view.findViewById(R.id.flox_paginated_list_recycler_view);
        // The RecyclerView does not scroll by itself; the NestedScrollView from the same layout,
        // looked up in bindView, does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        // bindView and setLoading cast getAdapter() to PaginatedListAdapter, so the view they get
        // must come from this method.
        recyclerView.setAdapter(new PaginatedListAdapter(flox));
        LinearLayoutManager layoutManager = new LinearLayoutManager(flox.getCurrentContext(), RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void bindView(final Flox flox, final View view, final FloxBrick brick) {
        // The brick data must implement HasBackgroundColor here and be PaginatedListBrickData
        // below, or the casts throw ClassCastException.
        final HasBackgroundColor backgroundData = (HasBackgroundColor) brick.getData();
        if (backgroundData != null) {
            final String backgroundColor = backgroundData.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // for example a misspelled color name.
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        final RecyclerView recyclerView = view.findViewById(R.id.flox_paginated_list_recycler_view);
        final NestedScrollView nestedScrollView = view.findViewById(R.id.flox_paginated_list_nested_scroll);
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.flox_paginated_list_refresh_layout);
        final Context currentContext = flox.getCurrentContext();
        final PaginatedListBrickData paginatedData = (PaginatedListBrickData) brick.getData();
        final Separator separator = paginatedData.getSeparator();
        // An already attached separator decoration is reused and only gets the new separator
        final boolean hasDecoration = indexOfSeparator(recyclerView) != -1;
        // A new decoration is added only when none is attached and the separator is absent or not
        // disabled; a null separator is handed to the decoration as is.
        if (!hasDecoration && (separator == null || !separator.isDisabled())) {
            recyclerView.addItemDecoration(new SeparatorItemDecoration(currentContext, separator));
        } else if (hasDecoration) {
            final int position = indexOfSeparator(recyclerView);
            final RecyclerView.ItemDecoration separatorDecoration = position != -1 ? SeparatorItemDecoration.class.cast(recyclerView.getItemDecorationAt(position)) : null;
            ((SeparatorItemDecoration) separatorDecoration).separator = separator;
        }
        final PaginatedListAdapter adapter = (PaginatedListAdapter) recyclerView.getAdapter();
        final FloxEvent<RequestEventData> paginationEvent = paginatedData.getPaginationEvent();
        final boolean hasPagination = paginationEvent != null;
        // hasPagination tells the adapter whether the brick has a pagination event.
        adapter.updateBricks(brick.getBricks(), hasPagination);

        // Each bind makes a new PaginationState, shared by the Paginator and the scroll listener
        // so both see the same pagination progress.
        final PaginationState paginationState = new PaginationState();
        paginationState.paginator = new Paginator(this, paginationEvent, paginationState, flox);
        nestedScrollView.setOnScrollChangeListener(new PaginationScrollListener(this, paginationState, hasPagination));
        final FloxEvent<RequestEventData> reloadEvent = ((PaginatedListBrickData) brick.getData()).getReloadEvent();
        // Without a reload event, swipe-to-refresh is turned off.
        if (reloadEvent == null) {
            refreshLayout.setEnabled(false);
        } else {
            final androidx.appcompat.app.AppCompatActivity floxActivity = flox.getActivity();
            TypedValue tv = new TypedValue();
            floxActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            // The refresh spinner moves from offset 0 down to the action bar height, resolved from
            // the activity theme's actionBarSize attribute.
            refreshLayout.setProgressViewOffset(false, 0, floxActivity.getResources().getDimensionPixelSize(tv.resourceId));
            refreshLayout.setOnRefreshListener(new SwipeRefreshListener(flox, reloadEvent, refreshLayout, 0));
        }
        final Scrolling scrolling = paginatedData.getScrolling();
        if (scrolling == null) {
            // Without scrolling settings the vertical scroll bar is hidden.
            nestedScrollView.setVerticalScrollBarEnabled(false);
        } else {
            nestedScrollView.setVerticalScrollBarEnabled(scrolling.isVisible());
            if (!scrolling.hasOverscroll()) {
                nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        // The listeners stored on the brick hold the views only weakly, so the brick does not keep
        // them from being garbage collected.
        final WeakReference recyclerViewWeakReference = new WeakReference<>(recyclerView);
        final WeakReference nestedScrollViewWeakReference = new WeakReference<>(nestedScrollView);
        final WeakReference refreshLayoutWeakReference = new WeakReference<>(refreshLayout);
        brick.setChildrenReloadListener(new PaginatedListBrickViewBuilder$1(
            this, recyclerViewWeakReference, nestedScrollViewWeakReference, refreshLayoutWeakReference, brick, hasPagination
        ));
        brick.setAppendListener(new PaginatedListBrickViewBuilder$2(this, recyclerViewWeakReference));
        LiveData liveData = brick.getLiveData();
        if (liveData != null) {
            // Every observer tied to the activity is removed from this LiveData before the new one
            // is added, so repeated binds leave one PaginationObserver per activity.
            liveData.removeObservers(flox.getActivity());
            liveData.observe(flox.getActivity(), new PaginationObserver(this, nestedScrollViewWeakReference, brick, flox));
        }
    }

    // Adds or removes the trailing loading item of the list
    public final void setLoading(final Flox flox, final boolean hasLoadMore) {
        // The list is found by id in the whole activity, so the first matching RecyclerView is
        // used; if there is none, nothing happens.
        final RecyclerView recyclerView = flox.getActivity().findViewById(R.id.flox_paginated_list_recycler_view);
        if (recyclerView != null) {
            final PaginatedListAdapter adapter = (PaginatedListAdapter) recyclerView.getAdapter();
            final int index = adapter.getItemCount();
            final int position;
            // Example: 11 items with the loading row shown and hasLoadMore false gives a removal
            // at position 10. With 10 items and no loading row, hasLoadMore true sets the flag and
            // inserts at position 10.
            if (adapter.hasLoadMore && !hasLoadMore) {
                position = index - 1;
                adapter.notifyItemRemoved(position);
            } else if (!adapter.hasLoadMore && hasLoadMore) {
                adapter.hasLoadMore = hasLoadMore;
                position = index;
                adapter.notifyItemInserted(position);
            }
            // If the flag already matches the request, no notification is sent and this assignment
            // changes nothing.
            adapter.hasLoadMore = hasLoadMore;
        }
    }

    /**
     * The position of the list's separator decoration, or -1 when it has none.
     */
    private static int indexOfSeparator(final RecyclerView recyclerView) {
        // Returns the first SeparatorItemDecoration found, so only one is expected per list.
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            if (recyclerView.getItemDecorationAt(i) instanceof SeparatorItemDecoration) {
                return i;
            }
        }
        return -1;
    }
}
