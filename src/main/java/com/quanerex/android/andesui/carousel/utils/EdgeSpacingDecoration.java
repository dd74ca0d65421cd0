/*
 * Item decoration that insets carousel items horizontally by spacing and leaves the outer side of
 * the first and last items flush.
 */
package com.quanerex.android.andesui.carousel.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int lastIndex;
        LandingUtils.checkParameterNotNull(rect, "outRect");
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(recyclerView, "parent");
        LandingUtils.checkParameterNotNull(state, "state");
        // Without an adapter lastIndex is 0, so only position 0 matches, and it gets the
        // first-item inset.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            lastIndex = adapter.getItemCount() - 1;
        } else {
            lastIndex = 0;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        // Example with 5 items: item 0 gets a right inset, item 4 a left inset and items 1 to 3
        // both, so neighbours sit 2 × spacing apart. A single item takes only the first-item
        // branch.
        if (position == 0) {
            rect.right = this.spacing;
        } else if (position == lastIndex) {
            rect.left = this.spacing;
        } else {
            rect.right = this.spacing;
            rect.left = this.spacing;
        }
    }
}
