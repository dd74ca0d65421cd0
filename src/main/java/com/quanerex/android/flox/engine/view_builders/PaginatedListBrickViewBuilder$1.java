/*
 * Reload listener that holds weak references to a paginated list's RecyclerView, NestedScrollView
 * and SwipeRefreshLayout. On reload it re-reads the child bricks of the brick it was created with,
 * not the argument, and gives them to the list's PaginatedListAdapter, which replaces its
 * contents. The weak references let the views be collected while the listener is still held. If
 * any of the three is gone, or the RecyclerView has no adapter, the reload is ignored.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.lang.ref.WeakReference;
import java.util.List;

class PaginatedListBrickViewBuilder$1 implements ReloadListener {
    public final PaginatedListViewBuilder outer;
    public final WeakReference val$recyclerViewWeakReference;
    public final WeakReference val$nestedScrollViewWeakReference;
    public final WeakReference val$swipeRefreshLayoutWeakReference;
    public final FloxBrick val$brick;
    public final boolean val$hasToLoadMore;

    public PaginatedListBrickViewBuilder$1(PaginatedListViewBuilder builder, WeakReference recyclerViewReference, WeakReference scrollViewReference, WeakReference layoutReference, FloxBrick brick, boolean hasToLoadMore) {
        this.outer = builder;
        this.val$recyclerViewWeakReference = recyclerViewReference;
        this.val$nestedScrollViewWeakReference = scrollViewReference;
        this.val$swipeRefreshLayoutWeakReference = layoutReference;
        this.val$brick = brick;
        this.val$hasToLoadMore = hasToLoadMore;
    }

    @Override
    public void onReload(FloxBrick reloadedBrick) {
        RecyclerView recyclerView = (RecyclerView)this.val$recyclerViewWeakReference.get();
        NestedScrollView scrollView = (NestedScrollView)this.val$nestedScrollViewWeakReference.get();
        SwipeRefreshLayout layout = (SwipeRefreshLayout)this.val$swipeRefreshLayoutWeakReference.get();
        if (recyclerView != null && scrollView != null && layout != null) {
            List bricks = this.val$brick.getBricks();
            PaginatedListAdapter adapter = (PaginatedListAdapter)recyclerView.getAdapter();
            if (adapter != null) {
                // The load-more flag is the one captured at construction, so a reload never
                // changes whether a loading row is shown.
                adapter.updateBricks(bricks, this.val$hasToLoadMore);
            }
        }

    }
}
