package com.quanerex.android.remedy.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * It allows the user to set padding for each item of the list in the screen, based on the position.
 */
public final class ItemSpacingDecorator extends RecyclerView.ItemDecoration {

    /**
     * Spacing in pixels for the left item margin
     */
    public final int left;

    /**
     * Spacing in pixels for the right item margin
     */
    public final int right;

    /**
     * Spacing in pixels for the top item margin
     */
    public final int top;

    /**
     * ItemSpacingDecorator Constructor.
     *
     * @param left Spacing in pixels for the left item margin
     * @param right Spacing in pixels for the right item margin
     * @param top Spacing in pixels for the top item margin
     */
    public ItemSpacingDecorator(final int left,
                                final int right,
                                final int top) {
        // Values are used as given, in pixels; nothing here converts from dp.
        this.left = left;
        this.right = right;
        this.top = top;
    }

    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        // This value is only compared with 0 below, to tell the first item apart.
        final int itemPosition = parent.getChildAdapterPosition(view);
        // apply the horizontal spacing to every item
        outRect.left = left;
        outRect.right = right;
        // add top margin for every item other than the first one
        if (itemPosition > 0) {
            // Only gaps between items get top spacing: with top 16 and three items, 32 pixels are
            // added in all.
            outRect.top = top;
        }
        // no bottom margin
        outRect.bottom = 0;
    }
}
