/*
 * Append listener that adds a new page of bricks to the end of a paginated list. It keeps only a
 * weak reference to the RecyclerView and does nothing once that view has been collected.
 */
package com.quanerex.android.flox.engine.view_builders;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.lang.ref.WeakReference;
import java.util.List;

class PaginatedListBrickViewBuilder$2 implements AppendListener {
    public final PaginatedListViewBuilder outer;
    public final WeakReference val$recyclerViewWeakReference;

    public PaginatedListBrickViewBuilder$2(PaginatedListViewBuilder builder, WeakReference recyclerViewReference) {
        this.outer = builder;
        this.val$recyclerViewWeakReference = recyclerViewReference;
    }

    @Override
    public void onAppend(List<FloxBrick> bricks) {
        RecyclerView recyclerView = (RecyclerView)this.val$recyclerViewWeakReference.get();
        if (recyclerView != null) {
            PaginatedListAdapter adapter = (PaginatedListAdapter)recyclerView.getAdapter();
            // The old size is the first inserted position. For example, 10 existing bricks plus 4
            // new ones notify positions 10 to 13. Types are registered first so getItemViewType
            // can resolve the new rows.
            int itemCount = adapter.bricks.size();
            adapter.bricks.addAll(bricks);
            adapter.registerViewTypes(bricks);
            adapter.notifyItemRangeInserted(itemCount, bricks.size());
        }

    }
}
